// Stand-in for Mintegral's mute button on its video ads: a click toggles the sound state it shows.
package com.mbridge.msdk.config.dynamic.baseview.cusview

import android.content.Context
import android.view.View
import android.widget.ImageView

open class SoundImageView(context: Context) : ImageView(context) {
    var soundOn = true

    companion object {
        @JvmStatic
        fun b(button: SoundImageView, view: View) {
            button.soundOn = !button.soundOn
            button.isSelected = !button.soundOn
        }
    }
}
