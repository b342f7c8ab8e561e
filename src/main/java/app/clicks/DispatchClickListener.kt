/*
 * Routes view clicks to one of thirty behaviours, chosen by an integer action code, and casts the
 * target object to whatever type that code expects. Each instance holds one target and one code,
 * both fixed at construction, so a single listener class serves many activities, holders, custom
 * views, fragments and ad views. onClick switches on the code and casts the target, then calls a
 * method on it, finishes or starts an activity, or logs an analytics event. If a code is paired
 * with the wrong target type, the click fails with ClassCastException. Any code outside 0 to 28
 * falls through to the favorite-details case.
 */
package app.clicks

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.ads4.FeedbackModeProvider
import com.live.wallpaper.theme.background.launcher.free.ThemeApplication as AppSingleton
import app.data.IntentFactory
import prefs.PreferenceStore
import app.dialog.DialogContextFinder
import app.telderio.VoidCallback
import feedback.FeedbackLauncher
import app.iconpack.ui.HistorySection
import app.iconpack.ui.HotTagSection
import app.iconpack.ui.ThemeItemHolder
import ads.revenue.EventReporter
import app.ui2.BaseBillFragment
import fragments.BaseTabFragment
import app.ui2.FavoriteDetailsFragment
import app.ui2.FragmentHost
import app.ui2.ThemeInstallFragment
import app.ui2.WrapperHolder
import utils.AppUtils
import com.applovin.mediation.nativeAds.MaxNativeAd
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.bytedance.sdk.openadsdk.activity.TTWebsiteActivity
import com.bytedance.sdk.openadsdk.common.mq
import com.live.wallpaper.theme.background.launcher.free.activity.MainActivity
import com.live.wallpaper.theme.background.launcher.free.activity.MyWidgetsActivity
import com.live.wallpaper.theme.background.launcher.free.activity.RemoteConfigActivity
import com.live.wallpaper.theme.background.launcher.free.activity.SearchSourceListActivity
import com.live.wallpaper.theme.background.launcher.free.activity.StartNavigationActivity
import com.live.wallpaper.theme.background.launcher.free.activity.WidgetGuideActivity
import com.live.wallpaper.theme.background.launcher.free.view.MultipleItemsPerRowLayout
import com.mbridge.msdk.config.dynamic.baseview.cusview.MoreOfferContainerView
import com.mbridge.msdk.config.dynamic.baseview.cusview.SoundImageView
import com.monti.lib.pag.PagAnimationView
import com.elbelix.widget.wallpaper.centercontroller.views.BrightnessDetailsControllerView
import com.elbelix.widget.wallpaper.centercontroller.views.CenterControllerView
import com.elbelix.widget.wallpaper.centercontroller.views.GuideOverlayView
import com.elbelix.widget.wallpaper.centercontroller.views.HomeCenterControllerView
import com.elbelix.widget.wallpaper.centercontroller.views.SecondGuideOverlayView
import com.elbelix.widget.wallpaper.centercontroller.views.VolumeDetailsControllerView
import io.bidmachine.PrivacySheetData

/**
 * The target is typed Any because its real type depends on action; callers must pair each code
 * with the matching target, since nothing checks the type before the cast.
 */
class DispatchClickListener(
    private val target: Any,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                (target as MyWidgetsActivity).finishToMain()
            }
            1 -> {
                (target as RemoteConfigActivity).finish()
            }
            2 -> {
                (target as SearchSourceListActivity).finish()
            }
            3 -> {
                // The counter lives on the activity, so it persists across clicks; with
                // pre-increment, taps one to three (count 1 to 3) show the next page and tap four
                // (count 4) takes the other branch.
                val context = target as StartNavigationActivity
                // After more than three taps the VIP screen is opened instead of the next page
                if (++context.clickCount > 3) {
                    val intent = IntentFactory.createIntent(context, "first_open", true, false, 8)
                    // Copies the launching intent's extras onto the new intent so the start
                    // parameters carry forward; when the activity has no extras, nothing is added.
                    context.getIntent().getExtras()?.let { intent.putExtras(it) }
                    context.startActivity(intent)
                    // Finishing after starting the new screen takes the navigation activity out of
                    // the back stack.
                    context.finish()
                } else {
                    context.showNextPage()
                }
            }
            4 -> {
                (target as WidgetGuideActivity).finish()
            }
            5 -> {
                val holder = target as ThemeItemHolder
                val context = holder.context as FragmentActivity
                // Builds a launcher home intent, starts it and then finishes the holder's
                // activity.
                val intent = Intent("android.intent.action.MAIN")
                intent.addCategory("android.intent.category.HOME")
                intent.addFlags(270532608)
                context.startActivity(intent)
                (holder.context as FragmentActivity).finish()
            }
            // Re-dispatches the click to whatever click listener is set on the target view.
            6 -> {
                (target as View).callOnClick()
            }
            7 -> {
                val context = (target as ThemeItemHolder)
                    .context as WrapperHolder
                AppSingleton.getInstance()
                // The feedback form opens only when the router is attached to an activity and a
                // feedback mode exists for this key; otherwise the click does nothing.
                val activity = (context.router as FragmentHost).activity
                if (activity != null) {
                    val mode = FeedbackModeProvider.getFeedbackMode("content_you_like")
                    if (mode != null) {
                        // The submit source is written onto the mode before it is handed to the
                        // launcher.
                        mode.submitSource = 2
                        FeedbackLauncher.launch(activity, null, mode, null, 10)
                    }
                }
            }
            8 -> {
                val section = target as HistorySection
                val context = section.context
                // Both branches overwrite PREF_KEY_SEARCH_KEY in the ad_mediation_prefs file with
                // an empty string: below API 26 through PreferenceStore, otherwise directly
                // through the application context's SharedPreferences with an asynchronous apply.
                if (Build.VERSION.SDK_INT < 26) {
                    PreferenceStore.putPref("ad_mediation_prefs", "PREF_KEY_SEARCH_KEY", "")
                } else {
                    val ctx = context.getApplicationContext()
                    ctx.getSharedPreferences("ad_mediation_prefs", 0)
                        .edit().putString("PREF_KEY_SEARCH_KEY", "").apply()
                }
                // Hides the history list through the section's callback, then logs a DELETE event.
                section.hideHistory.invoke()
                val bundle = Bundle()
                bundle.putString("item", "DELETE")
                EventReporter.logEvent(bundle, "A_SearchA_History_onClick")
            }
            9 -> {
                val context = target as HotTagSection
                // Rotate the tags so the ones after the split index come first
                context.binding?.let { binding ->
                    (binding.hotTagLayout as MultipleItemsPerRowLayout).apply {
                        items?.let { items ->
                            if (splitIndex > 0 && splitIndex < items.size) {
                                val reordered = items.subList(splitIndex, items.size).toMutableList()
                                reordered.addAll(items.subList(0, splitIndex))
                                this.items = reordered
                            }
                        }
                    }
                }
                // refreshItems runs even when the order was left unchanged, so every click redraws
                // the tags.
                context.binding?.let { binding ->
                    (binding.hotTagLayout as MultipleItemsPerRowLayout).refreshItems()
                }
                val bundle = Bundle()
                bundle.putString("item", "REFRESH")
                EventReporter.logEvent(bundle, "A_SearchA_HotTag_onClick")
            }
            10 -> {
                val navigationListener = (target as BrightnessDetailsControllerView)
                    .detailsNavigationListener
                // The navigation listener must be a CenterControllerView; with no listener set,
                // the click is ignored.
                navigationListener?.let { (it as CenterControllerView).dismissActivePanel() }
            }
            11 -> {
                val overlay = target as GuideOverlayView
                // The overlay is hidden before the completion listener runs, and its state is
                // reset afterwards.
                overlay.visibility = View.GONE
                overlay.guideCompleteListener?.invoke()
                overlay.reset()
            }
            12 -> {
                HomeCenterControllerView.handleTap(target as HomeCenterControllerView)
            }
            13 -> {
                val overlay = target as SecondGuideOverlayView
                val q = overlay.binding
                (q.animationView as PagAnimationView).stop()
                overlay.visibility = View.GONE
                overlay.onSkip?.invoke()
                val pagAnimationView = q.animationView as PagAnimationView
                pagAnimationView.stop()
                pagAnimationView.clearAnimation()
                overlay.onSkip = null
                overlay.onGuideComplete = null
            }
            14 -> {
                val navigationListener = (target as VolumeDetailsControllerView)
                    .detailsNavigationListener
                // Same as the brightness case, for the volume detail view.
                navigationListener?.let { (it as CenterControllerView).dismissActivePanel() }
            }
            15 -> {
                val data = target as PrivacySheetData
                // Finds a context for showing a dialog from the clicked view, then shows the
                // privacy sheet with the target data's parameters.
                val dialogContext = DialogContextFinder.findDialogContext(v.getContext(), v)
                AppUtils.showPrivacySheet(dialogContext, data.privacySheetParams)
            }
            16 -> {
                // Cases 16 to 18 and 22 to 23 pass the target and the clicked view to a static
                // method on the target's class.
                MaxNativeAdView.b(target as MaxNativeAd, v)
            }
            17 -> {
                TTWebsiteActivity.a(target as TTWebsiteActivity, v)
            }
            18 -> {
                mq.a(target as mq, v)
            }
            19 -> {
                val u = target as com.facebook.internal.U_2
                u.cancel()
            }
            // Runs the target Runnable on the thread that delivers the click.
            20 -> {
                (target as Runnable).run()
            }
            21 -> {
                (target as com.google.android.material.datepicker.n_2).c()
            }
            22 -> {
                MoreOfferContainerView.c(target as MoreOfferContainerView, v)
            }
            23 -> {
                SoundImageView.b(target as SoundImageView, v)
            }
            24 -> {
                // Only this case accepts a null target; the cast is nullable and the callback is
                // skipped when it is absent.
                val e = target as VoidCallback?
                if (e != null) {
                    e.invoke()
                }
            }
            25 -> {
                (target as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.f_2).a
                    .f("https://cdn-f.adsmoloco.com/moloco-cdn/privacy.html")
            }
            26 -> {
                (target as ThemeInstallFragment).toggleLabel()
            }
            // Finishes the host activity; a detached fragment has a null activity and nothing
            // happens.
            27 -> {
                (target as BaseBillFragment).activity?.finish()
            }
            28 -> {
                // The BaseCategoryFragment check comes first, and any other target must be a
                // BaseTabFragment.
                if (target is app.ui2.BaseCategoryFragment) target.refreshData() else (target as BaseTabFragment).refreshData()
            }
            else -> {
                (target as FavoriteDetailsFragment).activity?.let { fragment ->
                    fragment.startActivity(Intent(fragment, MainActivity::class.java))
                    // The lambda parameter named fragment holds the host activity, which starts
                    // MainActivity and then finishes itself; a detached fragment does nothing.
                    fragment.finish()
                }
            }
        }
    }
}
