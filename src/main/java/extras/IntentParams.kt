package extras

import android.content.Intent

/** The extras that tell a detail screen where it was opened from, for the apply-success page. */
object IntentParams {
    private const val ENTRY = "extra_apply_success_list_entry"
    private const val MAIN_TAB = "extra_main_tab_type"

    @JvmStatic
    fun getExtraEntry(intent: Intent): Int = intent.getIntExtra(ENTRY, 0)

    @JvmStatic
    fun getApplySuccessListEntry(intent: Intent): Int = getExtraEntry(intent)

    /** Copies those extras of [from] into [to]. */
    @JvmStatic
    fun copyExtras(to: Intent, from: Intent) {
        if (from.hasExtra(ENTRY)) to.putExtra(ENTRY, from.getIntExtra(ENTRY, 0))
        from.getStringExtra(MAIN_TAB)?.let { to.putExtra(MAIN_TAB, it) }
    }

    @JvmStatic
    fun getListEntry(intent: Intent): Int = getExtraEntry(intent)

    @JvmStatic
    fun getMainTabType(intent: Intent): String? = intent.getStringExtra(MAIN_TAB)
}
