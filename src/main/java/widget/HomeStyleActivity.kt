package widget

import android.app.Activity
import android.content.Intent
import com.live.wallpaper.theme.background.launcher.free.activity.BaseActivity
import com.live.wallpaper.theme.background.launcher.free.db.entity.MyWidgetEntity

/** The editor of a widget whose package is on the device. */
class HomeStyleActivity : BaseActivity() {
    companion object {
        @JvmStatic
        fun launch(activity: Activity, entity: MyWidgetEntity, isPro: Boolean, launchFromList: Boolean, newWidget: Boolean) {
            activity.startActivity(
                Intent(activity, HomeStyleActivity::class.java)
                    .putExtra("widget", entity)
                    .putExtra("is_pro", isPro)
                    .putExtra("launch_from_list", launchFromList)
                    .putExtra("new_widget", newWidget)
            )
        }
    }
}
