package app.theme

import android.content.Context
import androidx.core.content.ContextCompat

/** The app's colour lookup (the colours of the current theme's resources). */
class ColorHelper private constructor() {
    fun getColor(context: Context, id: Int): Int = ContextCompat.getColor(context, id)

    companion object {
        private val instance = ColorHelper()

        @JvmStatic
        fun getInstance(): ColorHelper = instance
    }
}
