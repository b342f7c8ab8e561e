package app.data

import android.content.Context
import android.content.Intent

object IntentFactory {
    /** The VIP screen, told where it was opened from. */
    @JvmStatic
    fun createVipIntent(context: Context, fromWhere: String): Intent =
        Intent().setClassName(context, "com.live.wallpaper.theme.background.launcher.free.activity.VipActivity")
            .putExtra("fromWhere", fromWhere)

    /** The unlock (VIP) screen, told where it was opened from and for which resource type. */
    @JvmStatic
    fun createIntent(context: Context, fromWhere: String, fromPush: Boolean, fromStart: Boolean, type: Int): Intent =
        createVipIntent(context, fromWhere).putExtra("type", type)
}
