package app.text

import android.content.Context
import android.text.SpannableString
import android.text.Spanned

/** Texts put together from several string resources. */
object StringResources {
    /** The strings [ids], in order, separated by spaces. */
    @JvmStatic
    fun join(context: Context, vararg ids: Int): Spanned = SpannableString(ids.joinToString(" ") { context.getString(it) })
}
