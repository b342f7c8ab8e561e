package app.ads4

import android.content.Context
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import app.model.SourceType
import com.live.wallpaper.theme.background.launcher.free.model.JumpTargetData

/**
 * Holds the one pending jump target that a deep link asked for. The home tab whose type it names
 * takes it with resolve(type); resolve() marks it done.
 */
object JumpTargetResolver {
    @Volatile
    private var pending: JumpTargetData? = null

    /** The target last asked for while a category tab is on screen (null once shown), for its observer. */
    val liveData = MutableLiveData<JumpTargetData?>()

    /**
     * Opens a deferred deep link: remembers its target and marks it in ad_mediation_prefs
     * (PREF_DEFERRED_DEEPLINK), so that later starts don't open it again.
     */
    @JvmStatic
    fun open(context: Context, uri: Uri) {
        resolve(context, uri)
        context.getSharedPreferences("ad_mediation_prefs", Context.MODE_PRIVATE).edit()
            .putBoolean("PREF_DEFERRED_DEEPLINK", true).apply()
    }

    /** Remembers the target of a link such as scheme://allcontent?type=widget&categorykey=k. */
    @JvmStatic
    fun resolve(context: Context, uri: Uri) {
        val type = uri.getQueryParameter("type") ?: return
        set(type, uri.getQueryParameter("categorykey"))
    }

    @JvmStatic
    fun set(type: String, categoryKey: String?) {
        pending = typeOf(type)?.let { JumpTargetData(it, categoryKey) }
        liveData.postValue(pending)
    }

    /** The pending target when it is for the tab named [name] ("theme", "wallpaper", "live"...). */
    @JvmStatic
    fun resolve(name: String): JumpTargetData? = pending?.takeIf { it.type == typeOf(name) }

    /** The resource type of a tab name as links and the "type" extra spell it. */
    @JvmStatic
    fun typeOf(name: String): SourceType? = when (name.lowercase()) {
        "theme" -> SourceType.THEME
        "icon" -> SourceType.ICON
        "widget" -> SourceType.WIDGET
        "wallpaper" -> SourceType.STILL_WALLPAPER
        "live" -> SourceType.LIVE_WALLPAPER
        "control" -> SourceType.CONTROL
        else -> null
    }

    /** The pending target has been shown. */
    @JvmStatic
    fun resolve() {
        pending = null
        liveData.postValue(null)
    }
}
