// Stand-in for an ad renderer's URL opener (click-through and alternate launchers), as
// app.util2.ListenerAdapter opens ad clicks: the URL goes to the device's browser.
package browser

import android.content.Context
import android.content.Intent
import android.net.Uri
import clicks.ClickCallback

object UrlOpener {
    @JvmField
    val clickThroughLauncher: (Context, String) -> Unit = ::openUrl

    @JvmField
    val alternateLauncher: (Context, String) -> Unit = ::openUrl

    @JvmStatic
    fun openUrl(context: Context, url: String, callback: ClickCallback) {
        openUrl(context, url)
        callback.onOpened(url)
    }

    private fun openUrl(context: Context, url: String) {
        runCatching {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }
}
