package intents

import android.content.Intent
import extras.IntentParams

/** Copies the list entry and home tab of [from] into this intent. */
fun Intent.copyExtras(from: Intent) = IntentParams.copyExtras(this, from)

fun Intent.getApplySuccessListEntry(): Int = IntentParams.getExtraEntry(this)

fun Intent.getMainTabType(): String? = IntentParams.getMainTabType(this)
