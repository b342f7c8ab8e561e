package ui

import android.content.Context
import android.content.Intent

/**
 * Starts the control center's screen operations from the overlay: 1 a screenshot and 2 a screen
 * recording (each after the user allows the screen capture), 0 only shows [message].
 */
object OperateLauncher {
    @JvmStatic
    fun launch(context: Context, operation: Int, message: String?) {
        val intent = Intent(context, OperateActivity::class.java)
            .putExtra(OperateActivity.EXTRA_OPERATION, operation)
            .putExtra(OperateActivity.EXTRA_MESSAGE, message)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
