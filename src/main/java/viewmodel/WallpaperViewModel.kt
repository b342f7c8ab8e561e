package viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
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
}

class WallpaperViewModelFactory(private val application: Application, private val type: SourceType) :
    ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = WallpaperViewModel(application, type) as T
}
