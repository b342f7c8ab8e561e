package app.iconpack.ui

import android.text.Spanned
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * One row of a guide: a numbered title ([titleNumber], its text [colorText] or the string [text]),
 * a plain text, an image [img] or a button. Resource ids default to 0, which Android never gives
 * to a real resource.
 */
data class GuideItem(
    val type: GuideType,
    @param:StringRes val text: Int = 0,
    @param:DrawableRes val img: Int = 0,
    val colorText: Spanned? = null,
    val titleNumber: Int = 0
)
