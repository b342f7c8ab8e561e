package app.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import java.io.File

/** The base of the view models that read and write the app database (ResourceViewModel, FavoriteModel). */
open class ThemeResourceLoader(application: Application) : AndroidViewModel(application) {
    companion object {
        /** Whether a DIY screen is reading its saved pictures (set by viewmodel.ThemeViewModel). */
        @JvmField
        val resourcesLoading = MutableLiveData(false)

        @JvmStatic
        fun loadResources(): LiveData<Boolean> = resourcesLoading

        /** The storage keys of the downloaded packs that hold icons (icons/), newest first; read off the main thread. */
        @JvmStatic
        fun loadThemes(): LiveData<List<String>> = MutableLiveData<List<String>>().also { data ->
            val context = com.live.wallpaper.theme.background.launcher.free.ThemeApplication.instance ?: return@also
            Thread {
                val packs = storage.DimenUtil.getStorageRoot(context).listFiles().orEmpty()
                    .filter { File(it, "icons").isDirectory }.sortedByDescending { it.lastModified() }
                data.postValue(packs.map { it.name })
            }.start()
        }
    }
}
