package ads.bridge

import android.view.View

/**
 * Deferred work by kind. 4: once a preview row is laid out, the button under the preview
 * ([extra]) takes the width of the shown preview ([target]).
 */
class DispatchTask(
    private val target: Any,
    private val root: Any?,
    private val holder: Any?,
    private val extra: Any?,
    private val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            4 -> {
                val preview = target as View
                val button = extra as View
                button.layoutParams = button.layoutParams.also { it.width = preview.width }
            }
        }
    }
}
