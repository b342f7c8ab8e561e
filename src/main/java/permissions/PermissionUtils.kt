package permissions

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.core.content.pm.ShortcutManagerCompat

/** The permission checks of the install screens. */
object PermissionUtils {
    /** Fills each %s of the template with the next argument; arguments left over go in brackets at the end. */
    @JvmStatic
    fun format(template: String, vararg args: Any?): String {
        val out = StringBuilder()
        var start = 0
        var i = 0
        while (i < args.size) {
            val at = template.indexOf("%s", start)
            if (at < 0) break
            out.append(template, start, at).append(args[i++])
            start = at + 2
        }
        out.append(template, start, template.length)
        if (i < args.size) out.append(args.drop(i).joinToString(", ", " [", "]"))
        return out.toString()
    }

    /** A vivo launcher was found to let the app add shortcuts (checked once a process). */
    @JvmField
    var shortcutPermissionGranted = false

    /** The app's name as a vivo launcher lists its shortcuts. */
    @JvmField
    var shortcutTitle = ""

    /** Whether the app may write pictures (always, with scoped storage from Android 10). */
    @JvmStatic
    fun isGranted(context: Context): Boolean =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ||
            ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED

    /** Whether the launcher lets the app pin shortcuts, which the icon install needs. */
    @JvmStatic
    fun hasPermission(context: Context): Boolean = ShortcutManagerCompat.isRequestPinShortcutSupported(context)
}
