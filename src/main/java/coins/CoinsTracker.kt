package coins

import android.content.Context
import android.content.Intent

/**
 * Sends the user to the coins screen to earn coins, recording where from ("fromWhere", which the
 * coins screen reports). Callers name it by what they were doing: tracking a request, spending,
 * starting an unlock, or entering from the menu.
 */
object CoinsTracker {
    @JvmStatic
    fun track(context: Context, from: String) {
        val intent = Intent().setClassName(
            context, "com.live.wallpaper.theme.background.launcher.free.activity.CoinsActivity"
        ).putExtra("fromWhere", from)
        if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    @JvmStatic
    fun spend(context: Context, from: String) = track(context, from)

    @JvmStatic
    fun start(context: Context, from: String) = track(context, from)

    @JvmStatic
    fun showBadge(context: Context, from: String) = track(context, from)

    @JvmStatic
    fun reportEntry(context: Context, from: String) = track(context, from)
}
