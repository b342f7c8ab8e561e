// Stand-in for an ad renderer's landing-page launcher: it opens the page's URL in the browser.
package landing

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.ui.ClearDiyCoroutine

object LandingPageLauncher {
    @JvmStatic
    fun open(context: Context, request: ClearDiyCoroutine) {
        val url = request.url ?: return
        runCatching { context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)) }
    }
}
