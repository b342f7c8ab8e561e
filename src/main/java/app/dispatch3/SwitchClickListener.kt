/*
 * Routes clicks from many screens through one View.OnClickListener: the integer kind fixed at
 * construction picks a branch of onClick, and that branch casts target and payload to the types it
 * expects. The listener holds no state beyond kind, target and payload. Each branch works only
 * with those two objects and the clicked view. Callers must pair each kind with a target and
 * payload of the matching types; a mismatch is not caught at construction and throws a
 * ClassCastException on the first click. Several branches start activities, show ads or dismiss
 * dialogs, so a click can move the user off the current screen.
 */
package app.dispatch3

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.TextureView
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import app.ads4.ActivityUtil
import app.ads4.AdHelper
import app.callbacks.ItemClickCallback
import app.clicks.WidgetAdapter
import app.config.ControllerConfig
import kotlin.Pair
import app.dialog.BaseDialogFragment as DialogFragmentHolder
import app.dialog.RateDialog
import app.telderio.ContainerFactory
import app.entries.ExpandableItem
import app.entries.ListItemData
import app.user.AppUtils as JsonFormatter
import app.dispatch2.ActionDispatcher as IconFinishedCallback
import app.iconpack.ui.CategoryAdapter
import app.iconpack.ui.CategoryRecommendHolder
import app.iconpack.ui.CategoryViewHolder
import app.iconpack.ui.FeedbackUploadAdapter
import app.iconpack.ui.HeaderSection
import app.iconpack.ui.IconClickAction
import app.iconpack.ui.IconPackViewHolder2
import app.iconpack.ui.PreviewAdapter
import app.iconpack.ui.PreviewViewHolder
import app.iconpack.ui.SourceGroupSection
import app.iconpack.model.IconItem
import app.inspector.ExpandableAdapter
import app.inspector.ItemHolder
import app.inspector.ItemViewHolder
import app.tiles.AiStyleBinding
import app.handlers.WallpaperCallback as LiveCallback
import app.util3.AppUtils
import app.ui.base.BaseViewHolder
import app.ui.base.ControllerAdapter
import app.ui2.LiveInstallFragment
import app.ui2.ThemeInstallControlFragment
import app.ui2.ThemeInstallFragment
import app.ui2.ThemeInstallWallpaperFragment
import app.ui2.UnlockStatusCallback4
import app.ui2.WallpaperUnlockCallback
import app.ui2.WidgetCallback
import app.holders.SearchSourceBinding
import ads.revenue.EventReporter
import com.inmobi.media.ads.network.inmobiJson.model.Image
import com.inmobi.media.wj
import com.live.wallpaper.theme.background.launcher.free.R
import com.live.wallpaper.theme.background.launcher.free.activity.AIActivity
import com.live.wallpaper.theme.background.launcher.free.activity.TeldeRioEditorActivity
import com.live.wallpaper.theme.background.launcher.free.activity.FavoritesDetailsActivity
import com.live.wallpaper.theme.background.launcher.free.activity.IconPackDiyActivity
import com.live.wallpaper.theme.background.launcher.free.activity.SearchSourceListActivity
import com.live.wallpaper.theme.background.launcher.free.activity.WidgetDiyActivity
import com.live.wallpaper.theme.background.launcher.free.model.CategoryRecommend
import com.live.wallpaper.theme.background.launcher.free.model.FeedbackUploadMode
import com.live.wallpaper.theme.background.launcher.free.model.SourceGroup
import com.mbridge.msdk.config.dynamic.baseview.cusview.FeedBackLinerLayout
import com.live.wallpaper.theme.background.launcher.free.view.RoundedCornerImageView
import com.elbelix.widget.wallpaper.centercontroller.views.AnimationImageView
import io.bidmachine.nativead.view.VideoPlayerActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import java.util.Collections

/**
 * Shared click listener; [kind] selects which action runs on [target] and [payload].
 */
class SwitchClickListener(val kind: Int, val target: Any, val payload: Any) : View.OnClickListener {
    /**
     * Fixes kind at 1 with the view holder as target and the adapter as payload; marker is not
     * read and only gives this overload its own signature.
     */
    constructor(adapter: BaseViewHolder, action: ControllerAdapter, @Suppress("UNUSED_PARAMETER") marker: Int) : this(1, adapter, action)

    /**
     * Kinds 0 through 28 each have a branch, and any other value falls through to the else branch;
     * kind 17 can leave onClick early with return.
     */
    override fun onClick(v: View) {
        when (kind) {
            0 -> wj.a(target as wj, payload as Image, v)
            1 -> {
                target as BaseViewHolder
                payload as ControllerAdapter
            }
            2 -> {
                val adapter = target as ControllerAdapter
                val item = payload as SearchSourceBinding
                // While the adapter is in edit mode a tap does nothing here: the hint stays
                // visible and the animation is not refreshed.
                if (!adapter.isEditMode) {
                    // Hiding the hint depends on this config flag, but the animation refresh below
                    // runs whether or not the flag is set.
                    if (ControllerConfig.hideHintOnTap) {
                        (item.hintIcon as ImageView).visibility = View.GONE
                    }
                    (item.animationView as AnimationImageView).refreshDisplay()
                }
            }
            3 -> {
                val adapter = target as ControllerAdapter
                val item = payload as AiStyleBinding
                // Uses the same edit-mode guard as kind 2, but this binding has no hint to hide.
                if (!adapter.isEditMode) {
                    (item.animationView as AnimationImageView).refreshDisplay()
                }
            }
            4 -> {
                val adapter = target as ItemViewHolder<*, *>
                val item = payload as ExpandableAdapter<*>
                // The holder reports NO_POSITION while it is unbound or its position is pending,
                // and indexing the differ's list with that value would throw, so the tap is
                // ignored in that case.
                val adapterPosition = adapter.getBindingAdapterPosition()
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    val flatItems = item.differ as AsyncListDiffer<*>
                    // The entry comes from the list the differ currently shows, and its isExpanded
                    // flag is flipped in place on that shared object rather than resubmitting a
                    // new list.
                    val entry = flatItems.currentList[adapterPosition] as ExpandableItem
                    entry.isExpanded = !entry.isExpanded
                    // The "expand" payload reaches onBindViewHolder in its payloads list, which
                    // lets the adapter rebind only part of the row instead of redrawing all of it.
                    item.notifyItemChanged(adapterPosition, "expand")
                }
            }
            5 -> {
                val activeItemBinding = target as EditText
                val instanceToken = payload as ItemViewHolder<*, *>
                // The restore source is whatever text the holder's value view shows at click time,
                // run through the JSON formatter, so any edits typed into the EditText are
                // replaced.
                val formattedText = JsonFormatter.formatJsonHighlighted((instanceToken.binding.valueText as TextView).text.toString())
                activeItemBinding.setText(formattedText)
                Toast.makeText(v.context, "restored to original value", Toast.LENGTH_SHORT).show()
            }
            6 -> {
                val adapter = target as ItemHolder
                // Guards against NO_POSITION before getItem, and the callback receives the item's
                // id rather than its position.
                if (adapter.adapterPosition != RecyclerView.NO_POSITION) {
                    val holder = payload as ExpandableAdapter<*>
                    (holder.onItemClick as ItemClickCallback).invoke((holder.getItem(adapter.adapterPosition) as ListItemData<*>).id)
                }
            }
            7 -> {
                (target as AIActivity).showResultImage(payload as String)
            }
            8 -> {
                (target as AIActivity).startGeneration()
                // The ObjectRef is read when the click happens, so the logged "item" is whatever
                // the ref holds then rather than when the listener was built; a null element is
                // stored as a null string extra.
                val bundle = Bundle()
                bundle.putString("item", (payload as Ref.ObjectRef<*>).element as String?)
                EventReporter.logEvent(bundle, "A_AI_Create_onClick")
            }
            9 -> {
                val aIActivity = target as AIActivity
                // The button is disabled and the label is swapped for the loading view before the
                // background work starts, so further taps on the button cannot start a second
                // install while this one runs.
                aIActivity.binding.installButton.isEnabled = false
                aIActivity.binding.installLabel.visibility = View.GONE
                aIActivity.binding.loadingView.visibility = View.VISIBLE
                val bitmap = payload as Bitmap
                // installWallpaper runs on the IO dispatcher inside the activity's lifecycle
                // scope, so it is cancelled if the activity is destroyed. The event below is
                // logged at once, before the install completes.
                aIActivity.lifecycleScope.launch(Dispatchers.IO) {
                    aIActivity.installWallpaper(bitmap)
                }
                EventReporter.logEventName("A_AI_Pic_Install_onClick")
            }
            10 -> {
                (target as AlertDialog).dismiss()
                (payload as TeldeRioEditorActivity).finish()
            }
            // If listFragment is null the import is skipped, but the dialog is still dismissed.
            11 -> {
                (target as IconPackDiyActivity).listFragment?.importAllIcons()
                (payload as AlertDialog).dismiss()
            }
            12 -> {
                (target as AlertDialog).dismiss()
                val widgetDiyActivity = payload as WidgetDiyActivity
                val imageDragAdapter = widgetDiyActivity.imageDragAdapter
                val images = imageDragAdapter.items
                // Each slot is blanked in place instead of being removed, so the slot count stays
                // the same and the drag list keeps its layout.
                for (i in images.indices) {
                    images[i] = ""
                }
                imageDragAdapter.notifyDataSetChanged()
                (widgetDiyActivity.binding.imagesList as RecyclerView).scrollToPosition(0)
                // Every slot was just blanked, so countNonEmpty returns 0 below and Confirm ends
                // up disabled.
                widgetDiyActivity.loadPreview("")
                // Confirm stays enabled only while at least one image slot is filled
                widgetDiyActivity.binding.confirmButton.isEnabled = widgetDiyActivity.imageDragAdapter.countNonEmpty() > 0
            }
            13 -> {
                val adapter = target as PreviewAdapter
                // dispatchFunction is nullable, so the tap does nothing when no function has been
                // set; otherwise it receives the tapped holder's image view.
                adapter.dispatchFunction?.invoke((payload as PreviewViewHolder).binding.imageView as RoundedCornerImageView)
            }
            14 -> {
                val adapter = target as HeaderSection
                val context = adapter.context
                val intent = Intent(adapter.context, FavoritesDetailsActivity::class.java)
                intent.addFlags(268435456)
                // The Pair's first component is read as a Number and converted with toInt, so an
                // Int or a Long both work; a Long outside the Int range would be truncated.
                intent.putExtra("EXTRA_TYPE", ((payload as Pair<*, *>).first as Number).toInt())
                context.startActivity(intent)
            }
            15 -> {
                val targetData = target as FeedbackUploadAdapter
                // With no mediaListener set the tap is ignored; otherwise the listener receives
                // this row's upload mode.
                targetData.mediaListener?.invoke(payload as FeedbackUploadMode)
            }
            16 -> {
                // The checks run in order and stop at the first one that fails. For example, with
                // a network connection but autostart not allowed, the settings screen opens, a
                // toast is shown, and no ad or install starts.
                if (!AppUtils.isConnected(v.context)) {
                    Toast.makeText(v.context, R.string.icon_install_download_empty, Toast.LENGTH_LONG).show()
                } else if (!AppUtils.isAutostartAllowed(v.context)) {
                    AppUtils.openManufacturerPermissionSettings(v.context)
                    Toast.makeText(v.context, R.string.autostart_permission_needed, Toast.LENGTH_LONG).show()
                } else {
                    val iconAdapter = target as IconPackViewHolder2
                    // The install is not run here: it is wrapped in IconClickAction and handed to
                    // the interstitial helper, with a placement label made from the current
                    // themeType plus "_install_icon".
                    AdHelper.showInterstitialAdDefault(
                        iconAdapter.activity,
                        "ad_icon_click",
                        ThemeInstallFragment.themeType + "_install_icon",
                        IconClickAction(iconAdapter, payload as IconItem, 0),
                        8
                    )
                }
            }
            17 -> {
                val adapter = target as HeaderSection
                // Matching reads a read-only view of the adapter's items, but the blanking writes
                // through the adapter's own list, so the change is made on the live data.
                val items = Collections.unmodifiableList((adapter.adapter as WidgetAdapter).items)
                for (i in items.indices) {
                    // Slots are compared with equals to the payload string, and if no slot
                    // matches, nothing changes.
                    if (items.get(i) == (payload as String)) {
                        val imageDragAdapter = adapter.adapter as WidgetAdapter
                        imageDragAdapter.items[i] = ""
                        imageDragAdapter.notifyItemChanged(i)
                        // If a callback is set, its target is treated as the WidgetDiyActivity;
                        // the preview is reset and Confirm is re-evaluated against the remaining
                        // filled slots.
                        val unlockStatusCallback = imageDragAdapter.callback
                        unlockStatusCallback?.let {
                            val widgetDiyActivity = it.target as WidgetDiyActivity
                            widgetDiyActivity.loadPreview("")
                            widgetDiyActivity.binding.confirmButton.isEnabled = widgetDiyActivity.imageDragAdapter.countNonEmpty() > 0
                        }
                        // This return exits onClick, not just the loop, so only the first match is
                        // cleared. For example, with items ["a","b","a"] and payload "a", only
                        // index 0 becomes blank.
                        return
                    }
                }
            }
            18 -> {
                val adapter = target as CategoryAdapter
                // The pager page is set to the tapped holder's adapter position with smooth
                // scrolling, so category order in this list must match page order; the picker is
                // dismissed afterwards.
                adapter.pager.setCurrentItem((payload as CategoryViewHolder).getAdapterPosition(), true)
                adapter.dataSource.dismiss()
            }
            19 -> {
                val item = target as CategoryRecommend
                // A recommendation without a key does nothing; otherwise its key, type and name
                // are sent as extras, tagged with the source "search_recommend".
                item.key?.let {
                    val adapter = payload as CategoryRecommendHolder
                    val context = adapter.context
                    val intent = Intent(adapter.context, SearchSourceListActivity::class.java)
                    intent.addFlags(268435456)
                    intent.putExtra("EXTRA_TYPE", item.type)
                    intent.putExtra("EXTRA_CATEGORY_KEY", it)
                    intent.putExtra("EXTRA_TITLE", item.name)
                    intent.putExtra("EXTRA_FROM", "search_recommend")
                    com.bumptech.glide.d_2.h(context, intent)
                }
            }
            20 -> {
                val adapter = target as SourceGroupSection
                val str = adapter.keyword
                // A null or empty keyword stops the launch. Otherwise the group's type and the
                // keyword are passed on, tagged with the source "search_result".
                if (str != null && str.isNotEmpty()) {
                    val context = adapter.context
                    val intent = Intent(adapter.context, SearchSourceListActivity::class.java)
                    intent.addFlags(268435456)
                    intent.putExtra("EXTRA_TYPE", (payload as SourceGroup).type)
                    intent.putExtra("EXTRA_KEY", adapter.keyword ?: "")
                    intent.putExtra("EXTRA_FROM", "search_result")
                    com.bumptech.glide.d_2.h(context, intent)
                }
            }
            21 -> {
                val adapter = target as Xd.e_2
                val textureView = payload as TextureView
                val source = adapter.b
                // The source, its uri, the uri's path and the media player must all be non-null;
                // if any is missing, the click does nothing.
                if (source != null) {
                    val uri = (source as Ud.f_2).n
                    if (uri != null) {
                        val path = uri.path
                        if (path != null) {
                            val mediaPlayer = adapter.i
                            if (mediaPlayer != null) {
                                mc.a_2.d("Video has been clicked")
                                Xd.e_2.C = adapter
                                adapter.u = true
                                // Resume full-screen playback where the inline player currently is
                                val seekTo = if (adapter.e() && mediaPlayer.isPlaying) mediaPlayer.currentPosition else 0
                                adapter.f()
                                val intent = Intent(textureView.context, VideoPlayerActivity::class.java)
                                // The extra carries the uri's file path, not the full uri string.
                                intent.putExtra("io.bidmachine.fileUri", path)
                                intent.putExtra("io.bidmachine.seekTo", seekTo)
                                val context = textureView.context
                                try {
                                    // The extra flag is added only when the view's context is not
                                    // an Activity. Any failure to start the activity is caught and
                                    // passed to mc.a_2.g rather than escaping the click handler.
                                    if (context !is Activity) {
                                        intent.addFlags(268435456)
                                    }
                                    context.startActivity(intent)
                                } catch (e: Throwable) {
                                    mc.a_2.g(e)
                                }
                            }
                        }
                    }
                }
            }
            22 -> {
                val targetContext = target as FeedBackLinerLayout
                val viewParam = payload as RadioButton
                FeedBackLinerLayout.b(targetContext, viewParam, v)
            }
            23 -> {
                val item = target as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.f_2
                item.a.f(payload as String)
            }
            24 -> {
                val item = payload as ThemeInstallControlFragment
                // The goods key joins the fragment's key with "control", while kinds 25 and 26 use
                // "live" and the payload string. Both callbacks wrap this fragment, so the ad's
                // outcome is reported back to it.
                AdHelper.showRewardedAd(
                    target as FragmentActivity,
                    item.resourceViewModel,
                    AdHelper.buildGoodsKey(item.key, "control"),
                    "theme_install_control_item_watermark",
                    UnlockStatusCallback4(item, 5),
                    WidgetCallback(item, 0),
                    true
                )
            }
            25 -> {
                val item = payload as LiveInstallFragment
                AdHelper.showRewardedAd(
                    target as FragmentActivity,
                    item.resourceViewModel,
                    AdHelper.buildGoodsKey(item.key, "live"),
                    "theme_install_live_item_watermark",
                    LiveCallback(item, 6),
                    ContainerFactory(item, 25),
                    true
                )
            }
            26 -> {
                val item = target as ThemeInstallWallpaperFragment
                // The fragment's activity is null once it is detached, and in that case no
                // rewarded ad is shown.
                val themeId = item.activity
                themeId?.let {
                    AdHelper.showRewardedAd(
                        it,
                        item.resourceViewModel,
                        AdHelper.buildGoodsKey(item.key, payload as String),
                        "theme_install_wallpaper_item_watermark",
                        WallpaperUnlockCallback(item, 1),
                        { IconFinishedCallback(17, item, payload as String)() },
                        true
                    )
                }
            }
            27 -> {
                // The rating screen is opened before the dialog closes; dismissAllowingStateLoss
                // avoids an IllegalStateException if the activity's state has already been saved.
                ActivityUtil.openRating(target as FragmentActivity)
                (payload as RateDialog).dismissAllowingStateLoss()
            }
            28 -> {
                val themeInstallDialogHolder = target as DialogFragmentHolder
                // The context is null when the fragment is detached, and then the keyboard is left
                // as is; otherwise it is hidden using the payload view's window token, with no
                // flags.
                val context = themeInstallDialogHolder.context
                context?.let {
                    val imageRecyclerView = (payload as View)
                    val systemService = it.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    systemService.hideSoftInputFromWindow(imageRecyclerView.getWindowToken(), 0)
                }
            }
            else -> {
                // Any kind without its own branch lands here. The wrapped payload listener handles
                // the click first, and only then is a(1) called on the target.
                val bottomBar: g8.g_2<*> = target as g8.h_2
                (payload as View.OnClickListener).onClick(v)
                bottomBar.a(1)
            }
        }
    }
}
