/*
 * Searches one SourceType on the server by a fixed keyword and pages the results. On construction,
 * the model builds a PagedList from a SourceBriefDataSourceFactory that gets this model as its
 * SourceProvider. getSourceList posts the keyword and type id as JSON and turns the reply into
 * LoadSuccess or LoadEmpty. Page fetches run on a private single-thread executor, and results are
 * announced on the main thread. The executor is shut down when the model is cleared.
 */
package app.viewmodel

import android.app.Application
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.paging.PagedList
import app.data.PageData
import app.network.NetworkUtils
import app.data.LoadEmpty
import app.data.LoadSuccess
import app.model.SourceType
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.live.wallpaper.theme.background.launcher.free.model.SourceBrief
import com.live.wallpaper.theme.background.launcher.free.model.SourceBriefDataSourceFactory
import com.live.wallpaper.theme.background.launcher.free.model.SourceProvider
import java.io.IOException
import java.util.concurrent.Executors
import retrofit2.HttpException
import viewmodel.ThemeInstallViewModel

/**
 * The keyword cannot change after construction; a null keyword makes every page LoadEmpty.
 */
class SearchSourceViewModel(application: Application, override val type: SourceType, val keyword: String?) : ThemeInstallViewModel(application), SourceProvider {

    override val convertList: (suspend (resources: List<SourceBrief>) -> List<Any>)? = null

    override val loadState = MutableLiveData<PageData<SourceBrief>>()

    /**
     * A single thread runs the fetches, so they happen one after another.
     */
    private val fetchExecutor = Executors.newSingleThreadExecutor()

    /**
     * This is set only once, from init.
     */
    var pagedList: MutableLiveData<PagedList<SourceBrief>>? = null

    /**
     * pageIndex is passed as the page number, with 20 results per page.
     */
    override suspend fun getSourceList(pageIndex: Int): PageData<SourceBrief> {
        val key = keyword
        // A null or empty keyword returns before any network request is made.
        if (key.isNullOrEmpty()) {
            return LoadEmpty(RuntimeException("key $key search failed key is invalid"))
        }
        // Only IOException and HttpException become LoadEmpty; any other exception goes on to the
        // caller.
        try {
            val jsonObject = JsonObject()
            // For the keyword "cat" and a type id of 3, the body is
            // {"keywords":"cat","isContact":null,"isMore":null,"isNormal":null,"types":[3]}.
            jsonObject.addProperty("keywords", key)
            jsonObject.add("isContact", null)
            jsonObject.add("isMore", null)
            jsonObject.add("isNormal", null)
            val jsonArrayType = JsonArray()
            jsonArrayType.add(type.id)
            jsonObject.add("types", jsonArrayType)
            val postPage = NetworkUtils.apiService.searchResources(20, pageIndex, NetworkUtils.createJsonBody(jsonObject.toString()))
            val searchList = postPage.data
            // typeList is keyed by the type id as a string, so id 3 reads "3". If the entry or
            // typeList is missing, the result is still LoadSuccess, with an empty list.
            if (postPage.errorCode == 0 && searchList != null) {
                return LoadSuccess(searchList.typeList?.get(type.id.toString()).orEmpty())
            }
            // A non-zero errorCode or missing data ends here, with the whole reply in the message.
            return LoadEmpty(RuntimeException("search failed $key  $postPage"))
        } catch (exception: IOException) {
            return LoadEmpty(exception)
        } catch (exception: HttpException) {
            return LoadEmpty(exception)
        }
    }

    private fun initDataSource() {
        val dataSourceFactory = SourceBriefDataSourceFactory(this)
        val dataSource = dataSourceFactory.create()
        val config = PagedList.Config.Builder()
            //每页的条数
            .setPageSize(20)
            .build()
        // Pages load on fetchExecutor, and listeners are notified on the main thread.
        val list = PagedList.Builder(dataSource, config)
            .setFetchExecutor(fetchExecutor)
            .setNotifyExecutor(ContextCompat.getMainExecutor(getApplication()))
            .build()
        // The LiveData holds one list for the model's whole life.
        pagedList = MutableLiveData(list)
    }

    override fun onCleared() {
        super.onCleared()
        fetchExecutor.shutdown()
    }

    /**
     * This block must stay below the declarations at 277 and 279. Above 277, fetchExecutor would
     * still be null when it is used. Above 279, that line's initializer would reset pagedList to
     * null.
     */
    init {
        initDataSource()
    }
}
