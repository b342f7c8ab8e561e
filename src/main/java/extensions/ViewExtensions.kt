package extensions

import android.content.Intent
import android.view.View
import app.model.SourceType

fun View.gone() {
    visibility = View.GONE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

/**
 * Writes where an applied resource of [type] came from into [intent], for the apply-success step:
 * the list entry (when there is one), the home tab and the type.
 */
fun putApplyInfo(intent: Intent, type: SourceType, listEntry: Int, mainTabType: String?) {
    if (listEntry != 0) intent.putExtra("extra_apply_success_list_entry", listEntry)
    if (mainTabType != null) intent.putExtra("extra_main_tab_type", mainTabType)
    intent.putExtra("extra_apply_source_type", type.value)
}
