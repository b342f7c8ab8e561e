// Stand-in for the image-picker library (com.github.dhaval2404:imagepicker, not served by the
// reachable registries): the calls the DIY widget screen makes. It asks the system for a picture
// (ACTION_GET_CONTENT) and hands the chosen uri back through onActivityResult; it does no cropping.
package com.github.dhaval2404.imagepicker

import android.app.Activity
import android.content.Intent

object ImagePicker {
    const val REQUEST_CODE = 2404
    const val RESULT_ERROR = 64
    const val EXTRA_ERROR = "extra.error"

    @JvmStatic
    fun with(activity: Activity) = Builder(activity)

    @JvmStatic
    fun getError(data: Intent): String = data.getStringExtra(EXTRA_ERROR) ?: "Unknown Error!"

    class Builder(private val activity: Activity) {
        private var type = "image/*"

        fun galleryOnly(): Builder = this

        fun crop(): Builder = this

        fun start() {
            val intent = Intent(Intent.ACTION_GET_CONTENT).setType(type).addCategory(Intent.CATEGORY_OPENABLE)
            activity.startActivityForResult(intent, REQUEST_CODE)
        }
    }
}
