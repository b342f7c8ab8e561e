package repository

import android.content.Context
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import apps.AppInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * The installed launcher apps that the app picker offers. [loadIcons] reads them once (the picker
 * starts it when it has none yet) and posts them, sorted by label, to [apps].
 */
class ThemeLiveDataHolder(val kind: Int) {

    @Volatile
    var loadStarted = false

    val apps = MutableLiveData<List<AppInfo>>()

    fun loadIcons(context: Context) {
        val pm = context.packageManager
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        val list = pm.queryIntentActivities(launcher, 0)
            .map { it.activityInfo.packageName }
            .distinct()
            .filter { it != context.packageName }
            .map { pkg ->
                val label = runCatching { pm.getApplicationLabel(pm.getApplicationInfo(pkg, 0)).toString() }.getOrDefault(pkg)
                AppInfo(pkg, label)
            }
            .sortedBy { it.label.lowercase() }
        apps.postValue(list)
    }

    /** The loaded entry of [pkg], if any (IconLoader caches a label it reads into it). */
    fun getEntry(pkg: String) = apps.value?.find { it.pkgName == pkg }

    /** Starts [loadIcons] off the main thread once, as the app pickers do when they have no apps yet. */
    fun startLoading(context: Context) {
        if (loadStarted) return
        loadStarted = true
        val appContext = context.applicationContext
        GlobalScope.launch(Dispatchers.IO) { loadIcons(appContext) }
    }

    companion object {
        @JvmStatic
        var instance: ThemeLiveDataHolder? = null
    }
}
