package extras

import android.content.Intent

object IntentExtras {
    /** The theme a screen was opened for, 0 when none. */
    @JvmStatic
    fun getThemeId(intent: Intent?): Int = intent?.getIntExtra("extra_theme_id", 0) ?: 0
}
