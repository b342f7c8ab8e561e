package download

import com.live.wallpaper.theme.background.launcher.free.model.SourceBrief

/** The download in progress, if any: the key of the resource being fetched. */
object DownloadedStore {
    @Volatile
    private var currentKey: String? = null

    /** How many theme previews were opened, kept as PREF_KEY_CLICK_THEME_NUMBER in ad_mediation_prefs. */
    @JvmStatic
    var themeClickCount: Int
        get() = prefs().getInt("PREF_KEY_CLICK_THEME_NUMBER", 0)
        set(value) = prefs().edit().putInt("PREF_KEY_CLICK_THEME_NUMBER", value).apply()

    private fun prefs() = (appcontext.ContextHolder.contextRef?.get()
        ?: com.live.wallpaper.theme.background.launcher.free.ThemeApplication.instance!!)
        .getSharedPreferences("ad_mediation_prefs", android.content.Context.MODE_PRIVATE)

    /** The resources handed to an install screen, by storage key: where their packages are. */
    private val pending = java.util.concurrent.ConcurrentHashMap<String, SourceBrief>()

    /** Keys of the resources whose packages are on this device (fetched or found by storage.StorageSetupHelper). */
    @JvmStatic
    val downloadedKeys: MutableSet<String> = java.util.concurrent.ConcurrentHashMap.newKeySet()

    @JvmStatic
    fun current(): String? = currentKey

    @JvmStatic
    fun setCurrent(key: String?) {
        currentKey = key
    }

    /** Remembers [brief] for the install screen that is opened with its storage key. */
    @JvmStatic
    fun remember(brief: SourceBrief) {
        brief.storageKey?.let { pending[it] = brief }
    }

    /** The resource remembered under [storageKey], if any. */
    @JvmStatic
    fun briefOf(storageKey: String): SourceBrief? = pending[storageKey]
}
