/*
 * Operations 1 and 2 open the system's screen-capture prompt, using the operation number as the
 * request code, and the result picks the service from that code. Any other operation only shows
 * the optional message as a toast and closes. Either way the screen always finishes.
 */
package ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.media.projection.MediaProjectionManager
import android.os.Bundle
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.elbelix.widget.wallpaper.centercontroller.services.ScreenCaptureService
import com.elbelix.widget.wallpaper.centercontroller.services.ScreenRecordService

/**
 * A screen without a view that asks the system for the screen capture and hands the grant to the
 * screenshot or recording service as its extras "code" and "data".
 */
class OperateActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val operation = intent.getIntExtra(EXTRA_OPERATION, 0)
        if (operation == 1 || operation == 2) {
            // After a recreation the prompt already started is still pending, so asking again
            // would open a second one.
            if (savedInstanceState == null) {
                val manager = getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
                // The request code comes back in onActivityResult, where 1 means screenshot and
                // anything else means recording.
                startActivityForResult(manager.createScreenCaptureIntent(), operation)
            }
        } else {
            // A missing or empty message shows no toast, and the screen just closes.
            intent.getStringExtra(EXTRA_MESSAGE)?.takeIf { it.isNotEmpty() }?.let {
                Toast.makeText(this, it, Toast.LENGTH_SHORT).show()
            }
            finish()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A denied or cancelled prompt starts no service, but the screen still finishes below.
        if (resultCode == RESULT_OK && data != null) {
            val service = if (requestCode == 1) ScreenCaptureService::class.java else ScreenRecordService::class.java
            // A service started this way must call startForeground soon after it starts.
            ContextCompat.startForegroundService(
                this, Intent(this, service).putExtra("code", resultCode).putExtra("data", data)
            )
        }
        finish()
    }

    companion object {
        const val EXTRA_OPERATION = "operation"
        const val EXTRA_MESSAGE = "message"
    }
}
