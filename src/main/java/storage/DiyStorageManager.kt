package storage

import android.content.Context

/**
 * The DIY photo widget's draft: the pictures the user picked, kept under the widget's key until it
 * is saved (then the myWidget row holds them) or the new widget's screen is left unsaved.
 */
object DiyStorageManager {
    private const val PREFS = "diy_widget_drafts"
    private var prefs: android.content.SharedPreferences? = null

    /** The draft's key of the widget [themeKey]; it also binds the store to the app's context. */
    @JvmStatic
    fun buildKey(context: Context, themeKey: String): String {
        prefs = context.applicationContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        return "draft_$themeKey"
    }

    @JvmStatic
    fun saveDraft(key: String, pictures: List<String>) {
        prefs?.edit()?.putString(key, pictures.joinToString("\n"))?.apply()
    }

    @JvmStatic
    fun loadDraft(key: String): List<String> =
        prefs?.getString(key, null)?.split("\n")?.filter { it.isNotEmpty() }.orEmpty()

    @JvmStatic
    fun clearDraft(key: String) {
        prefs?.edit()?.remove(key)?.apply()
    }
}
