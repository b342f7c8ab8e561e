package S3

import W3.l_2
import Z3.g_2
import android.content.ContentResolver
import android.content.res.Configuration
import android.graphics.Bitmap
import android.net.Uri

class c_2 : b_2 {
    override fun a(data: Any, options: l_2): String {
        val uri = data as Uri
        return if (uri.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE) {
            val configuration = options.a.resources.configuration
            val defaultConfig: Bitmap.Config = g_2.a
            // Resource uris resolve differently in night mode, so the night bits are part of the key.
            "$uri-${configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK}"
        } else {
            // Other schemes use the plain uri string, so configuration changes never alter their
            // key.
            uri.toString()
        }
    }
}
