// Placeholder for src/main/java/app/clicks/CallbackDispatcher.kt, built only while that file is
// left out (most of its kinds are SDK callbacks): BaseItemAdapter types a field with it, and the
// theme install screen's tab strip shows its tabs through kind 0 (the widget guide's through the
// others), and kind 9 runs an action once an
// interstitial is done, as that file does.
package app.clicks

import android.view.LayoutInflater
import android.widget.TextView
import app.ads4.AdFinishListener
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.live.wallpaper.theme.background.launcher.free.R
import com.live.wallpaper.theme.background.launcher.free.activity.ThemeInstallActivity
import com.live.wallpaper.theme.background.launcher.free.activity.WidgetGuideActivity

class CallbackDispatcher(private val target: Any, private val kind: Int) : TabLayoutMediator.TabConfigurationStrategy, AdFinishListener {
    override fun onConfigureTab(holder: TabLayout.Tab, position: Int) {
        if (kind != 0) {
            val activity = target as WidgetGuideActivity
            val root = LayoutInflater.from(activity).inflate(R.layout.item_widget_guide_tab, holder.parent, false)
            holder.setCustomView(root)
            root.findViewById<TextView>(R.id.tv_tab_name)!!.text = activity.guideAdapter.pages[position] as String
            return
        }
        val activity = target as ThemeInstallActivity
        val root = LayoutInflater.from(activity).inflate(R.layout.theme_install_tab_item, holder.parent, false)
        holder.setCustomView(root)
        val tvTabName = root.findViewById<TextView>(R.id.tv_tab_name)
        val tab = activity.pagerAdapter.tabs[position]
        tvTabName!!.setText(tab.second as String)
        if (activity.pagerAdapter.tabs.size == 1) tvTabName!!.setBackgroundResource(0)
    }

    override fun onAdFinished() {
        @Suppress("UNCHECKED_CAST")
        if (kind == 9) (target as () -> Unit)()
    }
}
