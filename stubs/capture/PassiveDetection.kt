// Stand-in for a liveness-detection SDK that takes screen frames (utils.AppUtils.processImageFrame);
// it keeps the last frame and detects nothing.
package capture

import android.content.Context
import android.graphics.Bitmap

class PassiveDetection private constructor() {
    @Volatile
    var lastFrame: Bitmap? = null
        private set

    fun bind(context: Context, frame: Bitmap) {
        lastFrame = frame
    }

    companion object {
        private val instance = PassiveDetection()

        @JvmStatic
        fun getInstance(): PassiveDetection = instance
    }
}
