package viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.data.LoadEmpty
import app.data.LoadState2
import app.data.LoadSuccess
import app.model.SourceType
import app.network.NetworkUtils
import com.live.wallpaper.theme.background.launcher.free.model.CategoryInfo
import java.io.IOException
import retrofit2.HttpException

/** A home tab's categories for a list type (the wallpaper tab's still or live, or another tab's). */
class WallpaperViewModel(application: Application, val type: SourceType) : AndroidViewModel(application) {

    /** The categories of [type], or null when the content server gave none or can't be reached. */
    suspend fun loadCategoryList(type: SourceType): List<CategoryInfo>? = try {
        val result = NetworkUtils.apiService.getCategories(type.value)
        if (result.errorCode == 0) result.data?.list else null
    } catch (e: IOException) {
        null
    } catch (e: HttpException) {
        null
    }

    /** The same list as a load result: [LoadEmpty] when there is none or it is empty. */
    suspend fun loadSources(type: SourceType): LoadState2 =
        loadCategoryList(type)?.takeIf { it.isNotEmpty() }?.let { LoadSuccess(it) } ?: LoadEmpty(null)
}

class WallpaperViewModelFactory(private val application: Application, private val type: SourceType) :
    ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = WallpaperViewModel(application, type) as T
}
