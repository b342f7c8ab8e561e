// Stand-in for the parts of libpag (Tencent's PAG animation library) that the app calls: its
// renderer is native and can't run here. A composition keeps its replaceable images; a
// PAGFile is read from a path only as far as knowing that it exists.
package org.libpag

import android.graphics.Bitmap

open class PAGComposition {
    internal val images = HashMap<Int, PAGImage>()
}

class PAGFile(val path: String, private val imageCount: Int = 0) : PAGComposition() {
    fun numImages(): Int = imageCount

    fun replaceImage(index: Int, image: PAGImage?) {
        if (image == null) images.remove(index) else images[index] = image
    }

    /** The listener of an asynchronous load (dispatch.TaskRunner type 12 loads by path). */
    interface LoadListener {
        fun onLoad(file: PAGFile?)
    }

    companion object {
        @JvmStatic
        fun Load(path: String): PAGFile = PAGFile(path)

        @JvmStatic
        fun b(path: String, listener: LoadListener) = listener.onLoad(Load(path))
    }
}

class PAGImage private constructor(val bitmap: Bitmap) {
    var scaleMode = 0
        private set

    fun setScaleMode(mode: Int) {
        scaleMode = mode
    }

    companion object {
        @JvmStatic
        fun FromBitmap(bitmap: Bitmap?): PAGImage? = bitmap?.let { PAGImage(it) }
    }
}

object PAGView {
    /** The events of a playing animation. */
    interface PAGViewListener {
        fun onAnimationStart(view: Any?) {}
        fun onAnimationEnd(view: Any?) {}
        fun onAnimationCancel(view: Any?) {}
        fun onAnimationRepeat(view: Any?) {}
        fun onAnimationUpdate(view: Any?) {}
    }
}
