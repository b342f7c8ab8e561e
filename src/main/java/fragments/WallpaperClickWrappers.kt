package fragments

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import ads.revenue.EventReporter
import com.live.wallpaper.theme.background.launcher.free.fragment.WallpaperFragment
import user.UserConfigHolder

/** The wallpaper tabs' header buttons (WallpaperFragment, app.ui2.WallpaperTabFragment): 0 search, 1 the AI pictures entry. */
class ActionClickWrapper(
    private val fragment: Fragment,
    private val context: Context,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                fragment.startActivity(activityIntent(context, "SearchActivity"))
                EventReporter.logEventName("A_Main_Search_onClick")
            }
            else -> fragment.startActivity(activityIntent(context, "AIActivity"))
        }
    }
}

/** Clicks that need only the screen: 2 closes it. */
class ContextClickWrapper(private val context: Context, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        if (kind == 2) (context as? Activity)?.finish()
    }
}

/**
 * The wallpaper tab's observers: 0 the premium state (the pages redraw their locks), 1 the remote
 * configuration and 2 the user's settings (the AI entry shows when the user's AI switch is on).
 */
class ChangeObserverWrapper(private val fragment: WallpaperFragment, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        if (fragment.view == null) return
        when (kind) {
            // posted: the state may change while a page is being created
            0 -> fragment.binding.pager.post { fragment.pagerAdapter?.notifyDataSetChanged() }
            else -> fragment.binding.aiImg.visibility =
                if (UserConfigHolder.instance().user(false).userModel.switch) View.VISIBLE else View.GONE
        }
    }
}

/** The first-time AI dialog's answer: "try it" opens the AI screen. */
class AiDialogCallback(private val fragment: WallpaperFragment, private val context: Context) : (Boolean) -> Unit {
    override fun invoke(tryIt: Boolean) {
        if (tryIt && fragment.isAdded) fragment.startActivity(activityIntent(context, "AIActivity"))
    }
}
