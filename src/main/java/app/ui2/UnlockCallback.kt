/*
 * Adapts one F_2 subclass to two callers: the constructor chosen sets mode, and each override
 * casts source and target back to the types that constructor stored. With mode 1, Q and R both
 * pass true to the stored function (R after an error toast), and U runs the UnlockAction. With
 * mode 0, Q does nothing, R only shows the toast, and U marks the widget unlocked and logs it.
 */
package app.ui2

import ads.revenue.EventReporter
import android.os.Bundle
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import app.dispatch3.UnlockAction
import com.live.wallpaper.theme.background.launcher.free.R
import com.live.wallpaper.theme.background.launcher.free.model.WidgetItem
import com.moloco.sdk.internal.publisher.F_2

class UnlockCallback : F_2 {
    /**
     * 1 from the UnlockAction constructor and 0 from the WidgetListFragment2 one; no other value
     * is ever set.
     */
    val mode: Int
    /**
     * Typed Any so it can hold either caller's object; the casts below rely on mode matching the
     * constructor that ran.
     */
    val source: Any
    val target: Any
    val activity: FragmentActivity

    constructor(source: UnlockAction, activity: FragmentActivity, target: (Boolean) -> Unit) : super() {
        mode = 1
        this.source = source
        this.activity = activity
        this.target = target
    }

    constructor(source: WidgetListFragment2, target: WidgetItem, activity: FragmentActivity) : super() {
        mode = 0
        this.source = source
        this.target = target
        this.activity = activity
    }

    override fun Q() {
        when (mode) {
            1 -> (target as Function1<Boolean, Unit>).invoke(true)
            else -> return
        }
    }

    override fun R(s: String?) {
        when (mode) {
            0 -> Toast.makeText(activity, R.string.ad_error_message, Toast.LENGTH_SHORT).show()
            else -> {
                Toast.makeText(activity, R.string.ad_error_message, Toast.LENGTH_SHORT).show()
                (target as Function1<Boolean, Unit>).invoke(true)
            }
        }
    }

    override fun U(i: Int, s: String?) {
        when (mode) {
            0 -> {
                // This cast smart-casts target for the call below; source is smart-cast the same
                // way, which lets source.key be read.
                target as WidgetItem
                (source as WidgetListFragment2).onWidgetUnlocked(target)
                val logBundle = Bundle().also {
                    it.putString("key", source.key)
                    it.putString("type", "widget")
                }
                EventReporter.logEvent(logBundle, "A_T_InstallA_Unlock")
            }
            else -> (source as UnlockAction).invoke()
        }
    }
}
