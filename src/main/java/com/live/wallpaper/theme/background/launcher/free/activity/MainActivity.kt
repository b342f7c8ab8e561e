package com.live.wallpaper.theme.background.launcher.free.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.ads4.JumpTargetResolver
import app.dialog.PrivacyPolicyDialog
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.live.wallpaper.theme.background.launcher.free.R
import com.live.wallpaper.theme.background.launcher.free.fragment.ControlFragment
import com.live.wallpaper.theme.background.launcher.free.fragment.IconsFragment
import com.live.wallpaper.theme.background.launcher.free.fragment.ThemesFragment
import com.live.wallpaper.theme.background.launcher.free.fragment.WallpaperFragment
import com.live.wallpaper.theme.background.launcher.free.fragment.WidgetFragment
import com.live.wallpaper.theme.background.launcher.free.model.PushTargetData
import fragments.BaseTabFragment
import main.MainBinding
import main.MainTabItem
import main.PushActivityListener
import push.tracking.PushEventTracker

/**
 * The home screen: five bottom tabs (Themes, Icons, Widgets, Wallpapers, Control), each a
 * fragment that is created once and then shown or hidden. The "type" extra (with "categorykey")
 * picks the tab, as deep links, search and the other screens send it. On the first run the
 * privacy popup shows until OK is tapped.
 */
class MainActivity : BaseActivity(), PushActivityListener {

    lateinit var navigation: BottomNavigationView

    /** The target a push or deep link gave for the wallpaper tab; the tab clears it once used. */
    override var pushTarget: PushTargetData? = null

    /** The menu id of the tab shown now. */
    var selectedItemId: Int? = null

    val tabFragments = mutableMapOf<Int, Fragment>()

    /**
     * The item drawn highlighted, the bar's animated items, the views beside the bar and whether
     * the banner shows, as the merged tab callback (MultiDispatchListener) drives them; this bar
     * highlights through its own menu, so it has no such items.
     */
    var highlightedItemId: Int? = null
    val tabItems = mutableListOf<MainTabItem>()
    val binding by lazy { MainBinding(this) }
    var showBanner = false

    /** The privacy popup is on screen. */
    var privacyDialogShown = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        navigation = findViewById<BottomNavigationView>(R.id.main_navigation)!!
        // Fragments the system restored are found again by their tags.
        for (id in tabIds) supportFragmentManager.findFragmentByTag("$id")?.let { tabFragments[id] = it }
        navigation.setOnItemSelectedListener { item ->
            selectTab(item.itemId)
            true
        }
        navigation.selectedItemId = if (savedInstanceState != null) savedInstanceState.getInt(KEY_TAB, R.id.tab_theme) else tabOf(intent) ?: R.id.tab_theme
        showPrivacyPolicyIfNeeded()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        val tabId = tabOf(intent) ?: return
        navigation.selectedItemId = tabId
        // A tab that was there already shows the new target too (a new tab takes it as it loads).
        when (val tab = tabFragments[tabId]) {
            is BaseTabFragment -> tab.showJumpTarget()
            is WallpaperFragment -> if (pushTarget?.pushTab == tab.tabKey) tab.takePushTarget()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        selectedItemId?.let { outState.putInt(KEY_TAB, it) }
    }

    /** Shows the tab of menu item [itemId], creating its fragment on first use. */
    fun selectTab(itemId: Int) {
        if (itemId == selectedItemId) return
        val transaction = supportFragmentManager.beginTransaction()
        tabFragments.values.forEach { transaction.hide(it) }
        val fragment = tabFragments[itemId]
        if (fragment == null) {
            val created = when (itemId) {
                R.id.tab_icon -> IconsFragment()
                R.id.tab_widget -> WidgetFragment()
                R.id.tab_wall -> WallpaperFragment()
                R.id.tab_control -> ControlFragment()
                else -> ThemesFragment()
            }
            tabFragments[itemId] = created
            transaction.add(R.id.content, created, "$itemId")
        } else {
            transaction.show(fragment)
        }
        transaction.commitNowAllowingStateLoss()
        selectedItemId = itemId
    }

    /**
     * The tab that the "type" extra names (theme, icon, widget, wallpaper, live, control), or null.
     * Its "categorykey" becomes the jump target of that tab; a wallpaper type also becomes the
     * wallpaper tab's push target, which picks its still or live list.
     */
    private fun tabOf(intent: Intent?): Int? {
        intent?.getStringExtra("pushTab")?.let { return pushTabOf(intent, it) }
        val type = intent?.getStringExtra("type") ?: return null
        val categoryKey = intent.getStringExtra("categorykey")
        JumpTargetResolver.set(type, categoryKey)
        return when (type.lowercase()) {
            "theme" -> R.id.tab_theme
            "icon" -> R.id.tab_icon
            "widget" -> R.id.tab_widget
            "control" -> R.id.tab_control
            "wallpaper", "live" -> {
                pushTarget = PushTargetData(
                    "Wallpaper",
                    if (type.equals("live", ignoreCase = true)) "Live" else "Still",
                    categoryKey,
                )
                R.id.tab_wall
            }
            else -> null
        }
    }

    /**
     * A tapped push notification (PushMessagingService): its target becomes [pushTarget] (the
     * wallpaper tab takes it: still or live list, category) and the jump target of the other tabs;
     * the tap is recorded.
     */
    private fun pushTabOf(intent: Intent, tab: String): Int? {
        val target = PushTargetData(tab, intent.getStringExtra("pushTargetListKey"), intent.getStringExtra("pushTargetSubKey"))
        pushTarget = target
        PushEventTracker.trackPushEvent(intent.extras, "source")
        JumpTargetResolver.set(tab, target.pushTargetSubKey)
        return when (tab.lowercase()) {
            "theme" -> R.id.tab_theme
            "icon" -> R.id.tab_icon
            "widget" -> R.id.tab_widget
            "wallpaper" -> R.id.tab_wall
            "control" -> R.id.tab_control
            else -> null
        }
    }

    private fun showPrivacyPolicyIfNeeded() {
        val prefs = getSharedPreferences("ad_mediation_prefs", Context.MODE_PRIVATE)
        if (!prefs.getBoolean("PREF_SHOW_PP", true)) return
        if (supportFragmentManager.findFragmentByTag(PRIVACY_TAG) == null) {
            PrivacyPolicyDialog().apply { holder = PrivacyPolicyDialog.Holder(this@MainActivity) }
                .show(supportFragmentManager, PRIVACY_TAG)
        }
        privacyDialogShown = true
    }

    companion object {
        private const val KEY_TAB = "main_tab"
        private const val PRIVACY_TAG = "privacy_policy"
        private val tabIds = listOf(R.id.tab_theme, R.id.tab_icon, R.id.tab_widget, R.id.tab_wall, R.id.tab_control)

        /** Lists of the home tabs use three columns with the compact card shape. */
        @JvmField
        var threeColumnList = false
    }
}
