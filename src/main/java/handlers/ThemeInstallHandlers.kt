package handlers

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.widget.Toast
import app.iconpack.ui.DisplayOrderComparator
import app.iconpack.ui.ThemeInstallPagerAdapter
import app.ads4.RemoteConfig
import app.model.SourceType
import com.google.android.material.tabs.TabLayout
import com.live.wallpaper.theme.background.launcher.free.R
import com.live.wallpaper.theme.background.launcher.free.activity.ThemeInstallActivity
import com.live.wallpaper.theme.background.launcher.free.db.entity.ResourceUnlockStatusEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import viewmodel.ThemeInstallViewModel
import java.io.IOException
import kotlin.coroutines.Continuation

/**
 * The theme install screen's small actions, by kind. 1: builds its tab pager (the lazy `pages`).
 * 0: the watermark ad of the current tab was watched; the buttons follow.
 */
class ThemeInstallActionHandler<T>(private val activity: ThemeInstallActivity, private val kind: Int) : () -> T {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T = when (kind) {
        1 -> ThemeInstallPagerAdapter(activity, activity.rawKey)
        else -> activity.updateButtons()
    } as T
}

/**
 * The theme install screen's observers, by kind. 0: download progress (-1 failed: tap to retry).
 * 1: whether the theme is unlocked. 2: the loaded package: its tabs, in the configured order.
 * 3: the unlock buttons of the current tab on or off. 4: the watermark row of the current tab.
 */
class ThemeInstallCallbackHandler(private val activity: ThemeInstallActivity, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val binding = activity.binding
        when (kind) {
            0 -> {
                val percent = value as Int? ?: return
                if (percent < 0) {
                    Toast.makeText(activity, R.string.download_failed, Toast.LENGTH_SHORT).show()
                    binding.progressBar.setOnClickListener {
                        it.setOnClickListener(null)
                        activity.launchRetry()
                    }
                } else binding.progressBar.progress = percent
            }
            1 -> {
                activity.unlocked = value == true
                activity.updateButtons()
            }
            2 -> {
                val pack = value as ThemeInstallViewModel.ThemePackage? ?: return
                val tabs = ArrayList<Pair<SourceType, String>>()
                if (pack.wallpapers > 0) tabs.add(SourceType.STILL_WALLPAPER to activity.getString(R.string.titles_wallpaper))
                if (pack.hasIcons) tabs.add(SourceType.ICON to activity.getString(R.string.titles_icon_pack))
                if (pack.hasWidgets) tabs.add(SourceType.WIDGET to activity.getString(R.string.titles_widget))
                if (pack.hasControl) tabs.add(SourceType.CONTROL to activity.getString(R.string.titles_control))
                if (pack.hasLive) tabs.add(SourceType.LIVE_WALLPAPER to activity.getString(R.string.titles_live))
                val bigTheme = pack.brief?.sourceType == SourceType.BIG_THEME.value
                @Suppress("UNCHECKED_CAST")
                tabs.sortWith(DisplayOrderComparator(bigTheme, RemoteConfig.getInstance().getThemeInstallDisplayOrder(false)) as Comparator<Pair<SourceType, String>>)
                activity.pages.tabs.clear()
                activity.pages.tabs.addAll(tabs)
                activity.pages.notifyDataSetChanged()
                activity.tabCount = tabs.size
                binding.progressBar.visibility = View.GONE
                binding.viewPager.visibility = View.VISIBLE
                binding.tabLayout.visibility = if (tabs.size > 1) View.VISIBLE else View.GONE
                val icon = tabs.indexOfFirst { it.first == SourceType.ICON }
                val start = if (icon >= 0) icon else 0
                binding.viewPager.setCurrentItem(start, false)
                activity.selectTab(start)
            }
            3 -> activity.setButtonEnabled(value == true, activity.tabType)
            else -> {
                activity.adSkipped = value as ResourceUnlockStatusEntity? != null
                activity.updateButtons()
            }
        }
    }
}

/** The install screen's tab strip, by kind. 1: the selected tab decides the buttons. */
class ThemeInstallTabListener(private val activity: ThemeInstallActivity, private val kind: Int) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) = activity.selectTab(tab.position)

    override fun onTabUnselected(tab: TabLayout.Tab) {}

    override fun onTabReselected(tab: TabLayout.Tab) {}
}

/** The coin icon's shake, by kind. 2: it rests upright when the shake ends. */
class ThemeInstallAnimatorListener(private val activity: ThemeInstallActivity, private val kind: Int) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        activity.binding.iconFrame.rotation = 0f
    }
}

/** Loads the theme's package for the install screen (off the main thread); a failure is shown by the progress observer. */
class ThemeInstallLoader(private val activity: ThemeInstallActivity, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            activity.fetchResources()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }
}

/** After the package is read: the buttons follow the theme's state. */
class ResourceUiUpdater(private val activity: ThemeInstallActivity, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.updateButtons()
    }
}

/** Offers the watermark ad of the [type] tab when the screen asks for it. */
class WatermarkAdLauncher(private val type: SourceType, private val activity: ThemeInstallActivity, continuation: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.Main) {
            if (activity.tabType == type) activity.showWatermarkDialog()
        }
    }
}
