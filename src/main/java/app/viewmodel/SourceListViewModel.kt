package app.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import app.data.LoadEmpty
import app.data.LoadState2
import app.data.LoadSuccess
import app.network.NetworkUtils
import com.google.gson.JsonArray
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.live.wallpaper.theme.background.launcher.free.model.ResultData
import java.io.IOException
import retrofit2.HttpException

/** Loads lists from the content server: a category's pages, search results and the hot tags. */
class SourceListViewModel(application: Application) : AndroidViewModel(application) {

    /** Page [page] (from 1) of the category [categoryKey] of type [type]: LoadSuccess with a List<SourceBrief>. */
    suspend fun loadPage(categoryKey: String, page: Int, type: Int, pageSize: Int): LoadState2 =
        load { NetworkUtils.apiService.getResourcesByCategory(categoryKey, type, page, pageSize) }
            .let { if (it is LoadSuccess) LoadSuccess((it.data as com.live.wallpaper.theme.background.launcher.free.model.SourceList).list.orEmpty()) else it }

    /** Page [page] of the resources of [types] that match [keyword]: LoadSuccess with a SearchList. */
    suspend fun search(keyword: String, page: Int, types: List<Int>): LoadState2 {
        if (keyword.isEmpty()) return LoadEmpty(IllegalArgumentException("empty keyword"))
        val body = JsonObject().apply {
            addProperty("keywords", keyword)
            add("isContact", JsonNull.INSTANCE)
            add("isMore", JsonNull.INSTANCE)
            add("isNormal", JsonNull.INSTANCE)
            add("types", JsonArray().apply { types.forEach { add(it) } })
        }
        return load { NetworkUtils.apiService.searchResources(PAGE_SIZE, page, NetworkUtils.createJsonBody(body.toString())) }
    }

    /** The hot search words and recommended categories: LoadSuccess with a HotTagList. */
    suspend fun loadHotTags(): LoadState2 = load { NetworkUtils.apiService.getHotTags() }

    private suspend fun load(call: suspend () -> ResultData<*>): LoadState2 = try {
        val result = call()
        val data = result.data
        if (result.errorCode == 0 && data != null) LoadSuccess(data) else LoadEmpty(RuntimeException("load failed $result"))
    } catch (e: IOException) {
        LoadEmpty(e)
    } catch (e: HttpException) {
        LoadEmpty(e)
    }

    companion object {
        const val PAGE_SIZE = 20
    }
}
