/*
 * ActionDispatcher is a Supplier whose invoke() picks one of many actions by the integer kind. It
 * casts target to the type that branch expects, then either runs a side effect and returns Unit or
 * builds and returns a new object such as an adapter, fragment, dialog or notifier. Any kind not
 * matched by the when, for example 29 or -1, falls through to the final branch, which treats
 * target as a FullscreenPopupView. The only state is the two constructor values. If target does
 * not match the type its kind expects, the cast throws ClassCastException.
 */
package app.dispatch

import android.content.Context
import android.os.Build
import android.os.Bundle
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.clicks.CallbackDispatcher
import app.clicks.LoadingViewModel
import app.clicks.ThemePickerDialog
import app.clicks.WidgetAdapter
import app.functions.Supplier
import app.iconpack.ui.ActivityPageAdapter
import app.iconpack.ui.MainPagerAdapter
import app.iconpack.ui.OnboardingPagerAdapter
import app.iconpack.ui.SessionController
import app.iconpack.ui.ThemeListAdapter
import app.model.SourceType
import prefs.PreferenceStore
import app.notify.ForegroundNotifier
import app.setup.AppSetup
import app.storage.ControlApplier
import app.ui.base.ControllerCallbacks
import app.ui.dispatch.MultiDispatchListener
import app.ui2.FavoriteDetailsFragment
import app.dispatch.ListUtils
import ads.revenue.EventReporter
import com.common.firebase.remoteconfig.validation.activity.AdmConfigSearchActivity
import com.inmobi.media.A0_2
import com.inmobi.media.Ed_2
import com.inmobi.media.Ic_2
import com.inmobi.media.L0_2
import com.inmobi.media.S2_2
import com.inmobi.media.V5_2
import com.inmobi.media.Wm
import com.inmobi.media.a2_2
import com.inmobi.media.bb_2
import com.inmobi.media.ci
import com.inmobi.media.fd_2
import com.inmobi.media.i3_2
import com.inmobi.media.ja_2
import com.inmobi.media.y2_2
import com.live.wallpaper.theme.background.launcher.free.activity.BaseDownloadActivity
import com.live.wallpaper.theme.background.launcher.free.activity.ControlDownloadActivity
import com.live.wallpaper.theme.background.launcher.free.activity.ControlPermissionsActivity
import com.live.wallpaper.theme.background.launcher.free.activity.FavoritesActivity
import com.live.wallpaper.theme.background.launcher.free.activity.FavoritesDetailsActivity
import com.live.wallpaper.theme.background.launcher.free.activity.SettingsActivity
import com.live.wallpaper.theme.background.launcher.free.activity.ThemeActivity
import com.live.wallpaper.theme.background.launcher.free.activity.Try2InstallIconActivity
import com.live.wallpaper.theme.background.launcher.free.activity.WallpaperActivity
import com.live.wallpaper.theme.background.launcher.free.activity.WidgetGuideActivity
import com.elbelix.widget.wallpaper.centercontroller.services.ScreenCaptureService
import com.elbelix.widget.wallpaper.centercontroller.services.ScreenRecordService
import com.elbelix.widget.wallpaper.centercontroller.views.FullscreenPopupView
import zendesk.classic.messaging.MessagingActivity

/**
 * target and kind are fixed at construction, so the pair must be chosen together; kind 17 with a
 * ControlDownloadActivity works, while kind 17 with any other target fails at the cast.
 */
class ActionDispatcher(private val target:Any,private val kind:Int): Supplier<Any?> {
    /**
     * Builder branches create a fresh object on every call, so calling invoke twice yields two
     * separate adapters or dialogs.
     */
    override fun invoke():Any? {
        when(kind){
            0 -> {
                // Kind 0 needs a real Array; a List target would fail the cast.
                return (target as Array<*>).iterator()
            }
            1 -> {
                return (target as MessagingActivity).b
            }
            2 -> {
                val t = target as AdmConfigSearchActivity
                // currentFocus may be null, in which case that step is skipped and only the
                // recycler view is cleared.
                t.currentFocus?.clearFocus()
                (t.binding.recyclerView as RecyclerView).clearFocus()
                return Unit
            }
            // Kinds 3 to 15 each cast target and return the result of one static call unchanged.
            // Kind 11 expects a String, and kind 13 casts to S2_2 but calls i3_2.
            3 -> {
                return A0_2.b(target as A0_2)
            }
            4 -> {
                return Ed_2.a(target as Ed_2)
            }
            5 -> {
                return Ic_2.a(target as Ic_2)
            }
            6 -> {
                return L0_2.a(target as L0_2)
            }
            7 -> {
                return V5_2.a(target as V5_2)
            }
            8 -> {
                return Wm.a(target as Wm)
            }
            9 -> {
                return a2_2.e(target as a2_2)
            }
            10 -> {
                return bb_2.a(target as bb_2)
            }
            11 -> {
                return ci.l(target as String)
            }
            12 -> {
                return fd_2.a(target as fd_2)
            }
            13 -> {
                return i3_2.b(target as S2_2)
            }
            14 -> {
                return ja_2.d(target as ja_2)
            }
            15 -> {
                return y2_2.a(target as y2_2)
            }
            16 -> {
                // prepare() runs before the SDK check, and the support flag for the running API
                // level becomes the adapter's second argument.
                AppSetup.prepare()
                val supported = ControlApplier.isSupported(Build.VERSION.SDK_INT)
                val t = target as BaseDownloadActivity
                return MainPagerAdapter(t, supported)
            }
            17 -> {
                // This is a negation: an activity whose isRestored is false yields true.
                return !(target as ControlDownloadActivity).isRestored
            }
            18 -> {
                val t = target as ControlPermissionsActivity
                // The listener is built with the activity and the constant 3, then handed to the
                // adapter.
                val delayJob = MultiDispatchListener(t,3)
                return ThemeListAdapter(t, delayJob)
            }
            19 -> {
                val t = target as FavoritesActivity
                val t2 = ActivityPageAdapter()
                t2.activity = t
                return t2
            }
            20 -> {
                // A missing EXTRA_TYPE falls back to SourceType.NO_VALUE.value, which is then
                // forwarded unchanged under "arg_type".
                val intExtra = (target as FavoritesDetailsActivity).getIntent().getIntExtra(
                    "EXTRA_TYPE", SourceType.NO_VALUE.value)
                val fragment: Fragment = FavoriteDetailsFragment()
                val bundle = Bundle()
                bundle.putInt("arg_type", intExtra)
                // Arguments are attached before the fragment is returned, so the fragment can read
                // them once it is attached, and Android restores them if the fragment is
                // recreated.
                fragment.setArguments(bundle)
                return fragment
            }
            21 -> {
                (target as LoadingViewModel).refresh()
                return Unit
            }
            22 -> {
                val t = target as SettingsActivity
                // pendingToggle is cleared before the switch is checked and the preference is
                // written.
                t.pendingToggle = false
                val t2 = t.binding
                (t2.iconReplaceSwitch as SwitchCompat).setChecked(true)
                // Both paths store true under "ICON_REPLACE_WIDGET_MODE" in "ad_mediation_prefs";
                // API 26 and above write through SharedPreferences with apply(), which commits to
                // disk asynchronously.
                if(Build.VERSION.SDK_INT < 26 ){
                    val settings = PreferenceStore.getPreferences("ad_mediation_prefs")
                    PreferenceStore.put("ICON_REPLACE_WIDGET_MODE",true,settings)
                } else {
                    val sharedPreferences = t.applicationContext.getSharedPreferences("ad_mediation_prefs", Context.MODE_PRIVATE)
                    sharedPreferences.edit().putBoolean("ICON_REPLACE_WIDGET_MODE" , true).apply()
                }
                // launchSource is a static field, so the value 2 stays visible to every later
                // reader until something overwrites it.
                Try2InstallIconActivity.launchSource = 2
                val bundle = Bundle()
                // "type" is logged as the string "true", not as a boolean.
                bundle.putString("type","true")
                EventReporter.logEvent(bundle,"A_SettingA_Widget2Icon_onClick")
                return Unit
            }
            23 -> {
                val t = target as ThemeActivity
                val themePickerDialog = ThemePickerDialog(t)
                // The dialog gets the shared DEFAULT callbacks rather than a per-activity
                // instance.
                val callbacks = ThemeCallbacks.DEFAULT
                themePickerDialog.callbacks = callbacks
                return themePickerDialog
            }
            24 -> {
                return !(target as WallpaperActivity).isRestored
            }
            25 -> {
                // The array has exactly two slots, filled in order from two string resources, so
                // the pager shows two pages in that order.
                val mArray = arrayOfNulls<String>(2)
                val t = target as WidgetGuideActivity
                val t2 = OnboardingPagerAdapter(t)
                t2.activity = t
                val m1 = t.getString(2132017643)
                mArray[0] = m1
                val m2 = t.getString(2132018202)
                mArray[1] = m2
                // The filled array is converted to a list and assigned as the adapter's pages
                // after the activity is set.
                val delayJob = ListUtils.asList(mArray)
                t2.pages = delayJob
                return t2
            }
            26 -> {
                val t = target as ScreenCaptureService
                // Kinds 26 and 27 differ only in the service type that is wrapped.
                val foregroundNotifier = ForegroundNotifier(t)
                return foregroundNotifier
            }
            27 -> {
                val t = target as ScreenRecordService
                val foregroundNotifier = ForegroundNotifier(t)
                return foregroundNotifier
            }
            28 -> {
                val t = target as WidgetAdapter
                val sessionController = SessionController(t)
                return sessionController
            }
        }
        // This fallback is the only path after the when, reached by every kind outside 0 to 28.
        val t = target as FullscreenPopupView
        // The popup view goes into a CallbackDispatcher with the constant 11, which
        // ControllerCallbacks then wraps.
        val callbacks = CallbackDispatcher(t, 11)
        return ControllerCallbacks(callbacks)
    }

}
