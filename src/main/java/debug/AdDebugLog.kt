package debug

import android.util.Log

/** The switch for the ad and analytics layer's verbose logging; off in a normal run. */
object AdDebugLog {
    @JvmField
    var enabled = false

    /** Logs [message] under [tag] while the switch is on. */
    @JvmStatic
    fun v(tag: String, message: String) {
        if (enabled) Log.v(tag, message)
    }

    /**
     * The string [format] with the strings [args] put in, each of them highlighted (the guides'
     * step titles name the buttons to tap this way).
     */
    @JvmStatic
    fun getFormatted(context: android.content.Context, format: Int, vararg args: Int): android.text.Spanned {
        val values = args.map { context.getString(it) }
        val text = android.text.SpannableString(context.getString(format, *values.toTypedArray()))
        var from = 0
        for (value in values) {
            val start = text.indexOf(value, from)
            if (start < 0) continue
            text.setSpan(android.text.style.ForegroundColorSpan(0xFFFFD54F.toInt()), start, start + value.length, 0)
            from = start + value.length
        }
        return text
    }

    /** [text] as the feedback form titles its fields: in bold. */
    @JvmStatic
    fun asHintTitle(text: String): CharSequence = android.text.SpannableString(text).apply {
        setSpan(android.text.style.StyleSpan(android.graphics.Typeface.BOLD), 0, length, 0)
    }

    /** A price as the subscription page shows it, two decimals: 13.99. */
    @JvmStatic
    fun formatPrice(value: Double): String = String.format(java.util.Locale.US, "%.2f", value)

    @JvmStatic
    fun d(tag: String, message: String) {
        if (enabled) Log.d(tag, message)
    }
}
