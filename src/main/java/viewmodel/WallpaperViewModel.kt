package viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.model.SourceType
import app.network.NetworkUtils
import com.live.wallpaper.theme.background.launcher.free.model.CategoryInfo

/** The wallpaper tab's categories for a list type (still or live). */
class WallpaperViewModel(application: Application, val type: SourceType) : AndroidViewModel(application) {

    /** The categories of [type], or null when the content server gave none. */
    suspend fun loadCategoryList(type: SourceType): List<CategoryInfo>? = viewmodel.loadCategoryList(type)
}

/** The categories of [type] from the content server; null when it can't be reached or has none. */
suspend fun loadCategoryList(type: SourceType): List<CategoryInfo>? =
    try {
        NetworkUtils.apiService.getCategories(type.value).takeIf { it.errorCode == 0 }?.data?.list
    } catch (e: Exception) {
        null
    }

class WallpaperViewModelFactory(private val application: Application, private val type: SourceType) :
    ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = WallpaperViewModel(application, type) as T
}
