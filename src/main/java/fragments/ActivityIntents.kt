package fragments

import android.content.Context
import android.content.Intent

/**
 * An intent for one of the app's screens by its class name, as the manifest declares it, for the
 * screens that the home tabs open.
 */
fun activityIntent(context: Context, simpleName: String): Intent =
    Intent().setClassName(context, "com.live.wallpaper.theme.background.launcher.free.activity.$simpleName")
