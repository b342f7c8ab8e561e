package extras

import android.content.Intent

/** The list entry and home tab that a resource screen was opened from. */
object LaunchExtras {
    @JvmStatic
    fun entryOf(intent: Intent?): Int = intent?.extraId() ?: 0

    @JvmStatic
    fun mainTabOf(intent: Intent?): String? = intent?.extraName()
}
