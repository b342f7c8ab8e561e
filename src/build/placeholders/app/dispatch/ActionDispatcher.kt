// Placeholder for src/main/java/app/dispatch/ActionDispatcher.kt, built only while that file is
// left out (its other kinds need SDK internals and screens not in the build yet): the kinds the
// still wallpaper screen builds (21, 24), the control center's permission list adapter (18) and
// the widget guide's pages (25), the settings' widget-to-icon switch (22), the favourites' rows
// (19) and the fragment of one type's favourites (20),
// as that file holds them.
package app.dispatch

import app.clicks.LoadingViewModel
import app.functions.Supplier
import app.iconpack.ui.ThemeListAdapter
import app.ui.dispatch.MultiDispatchListener
import com.live.wallpaper.theme.background.launcher.free.activity.ControlPermissionsActivity
import com.live.wallpaper.theme.background.launcher.free.activity.WallpaperActivity
import com.live.wallpaper.theme.background.launcher.free.activity.WidgetGuideActivity
import app.iconpack.ui.OnboardingPagerAdapter

class ActionDispatcher(private val target: Any, private val kind: Int) : Supplier<Any?> {
    override fun invoke(): Any? {
        when (kind) {
            19 -> {
                val t = target as com.live.wallpaper.theme.background.launcher.free.activity.FavoritesActivity
                val t2 = app.iconpack.ui.ActivityPageAdapter()
                t2.activity = t
                return t2
            }
            20 -> {
                val intExtra = (target as com.live.wallpaper.theme.background.launcher.free.activity.FavoritesDetailsActivity).getIntent().getIntExtra(
                    "EXTRA_TYPE", app.model.SourceType.NO_VALUE.value)
                val fragment: androidx.fragment.app.Fragment = app.ui2.FavoriteDetailsFragment()
                val bundle = android.os.Bundle()
                bundle.putInt("arg_type", intExtra)
                fragment.setArguments(bundle)
                return fragment
            }
            22 -> {
                val t = target as com.live.wallpaper.theme.background.launcher.free.activity.SettingsActivity
                t.pendingToggle = false
                val t2 = t.binding
                (t2.iconReplaceSwitch as androidx.appcompat.widget.SwitchCompat).setChecked(true)
                if (android.os.Build.VERSION.SDK_INT < 26) {
                    val settings = prefs.PreferenceStore.getPreferences("ad_mediation_prefs")
                    prefs.PreferenceStore.put("ICON_REPLACE_WIDGET_MODE", true, settings)
                } else {
                    val sharedPreferences = t.applicationContext.getSharedPreferences("ad_mediation_prefs", android.content.Context.MODE_PRIVATE)
                    sharedPreferences.edit().putBoolean("ICON_REPLACE_WIDGET_MODE", true).apply()
                }
                com.live.wallpaper.theme.background.launcher.free.activity.Try2InstallIconActivity.launchSource = 2
                val bundle = android.os.Bundle()
                bundle.putString("type", "true")
                ads.revenue.EventReporter.logEvent(bundle, "A_SettingA_Widget2Icon_onClick")
                return Unit
            }
            25 -> {
                // Both slots are filled before the list is made, so pages never holds a null.
                val mArray = arrayOfNulls<String>(2)
                val t = target as WidgetGuideActivity
                val t2 = OnboardingPagerAdapter(t)
                t2.activity = t
                mArray[0] = t.getString(2132017643)
                mArray[1] = t.getString(2132018202)
                t2.pages = ListUtils.asList(mArray)
                return t2
            }
            18 -> {
                val t = target as ControlPermissionsActivity
                val delayJob = MultiDispatchListener(t, 3)
                return ThemeListAdapter(t, delayJob)
            }
            21 -> {
                (target as LoadingViewModel).refresh()
                return Unit
            }
            24 -> {
                return !(target as WallpaperActivity).isRestored
            }
        }
        throw IllegalArgumentException("kind $kind")
    }
}
