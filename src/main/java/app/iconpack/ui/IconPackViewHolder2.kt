/*
 * Binds one icon-pack row: the theme icon, the icon of the app it replaces, a checkbox, and an
 * action button whose look and click handler depend on lock, VIP, pro and free-first state. It
 * also drives installs and unlocks behind rewarded or interstitial ads. bindData records the item
 * and position first, then sets up each view, loading the app icon off the main thread in a
 * coroutine tied to the view lifecycle owner. updateActionButtons switches between the action
 * button and the watermark container using shouldShowInstallBadge, which combines
 * isLockedForPosition with the adapter's selectedIconNames. The two request methods try a rewarded
 * ad, then an interstitial, then a loading dialog or a toast.
 */
package app.iconpack.ui

import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import billing.AdsConfig
import debug.AdDebugLog
import app.ads2.AdManagerAccess
import app.ads4.AdHelper
import ads.revenue.EventReporter
import app.binding.ItemIconPackBinding
import app.clicks.ActionCallback
import app.clicks.CallbackDispatcher
import app.clicks.CheckChangeListener
import app.coroutine.CoroutineLauncher
import app.coroutine.config.IoDispatcher
import app.data.IdGenerator
import app.dialog.AdLoadingDialog
import app.dispatch3.SwitchClickListener
import app.iconpack.model.IconItem
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import app.listeners.DismissClickListener
import androidx.core.content.ContextCompat
import app.ui.base.BaseViewHolder
import app.ui2.MultiPurposeCallback
import app.ui2.ThemeInstallFragment
import app.user.AppUtils as UnlockSettings
import com.mbridge.msdk.advanced.signal.BundleUtils
import com.bumptech.glide.Glide
import com.facebook.appevents.j_2
import com.live.wallpaper.theme.background.launcher.free.R
import com.live.wallpaper.theme.background.launcher.free.model.hasWatermarkTier

class IconPackViewHolder2(
    val activity: FragmentActivity,
    val storageKey: String,
    val baseKey: String,
    val freeFirstEnabled: Boolean,
    val viewLifecycleOwner: LifecycleOwner,
    val adapter: IconPackAdapter,
    val installHelper: IconActionController.ConfigListener?,
    val iconSource: MultiPurposeCallback?
) : BaseViewHolder(1) {

    /**
     * Computed once per holder and used as the radius of the rounded-corner transform on the theme
     * icon.
     */
    val cornerRadiusPx = BundleUtils.applyDimension(activity, 1, 12).toInt()

    var binding: ItemIconPackBinding? = null
    /**
     * This and iconPack are assigned at the top of bindData, before its early returns, so click
     * handlers and updateActionButtons always see the latest bound row.
     */
    var position: Int = 0
    var iconPack: IconItem? = null

    /**
     * Written by the adapter from isPremiumTheme before every bind. When true, the install badge
     * stays hidden, shouldShowInstallBadge returns false, and the button shows the install state.
     */
    var isWatermarkLocked: Boolean = false
    /**
     * Written by the adapter from isProUser before every bind; once the VIP, tier and free-first
     * checks pass, isLockedForPosition returns its negation.
     */
    var isAdUnlocked: Boolean = false

    override fun getLayoutId(): Int = R.layout.item_icon_pack_2

    override fun bindViews() {
        val root = containerView
        if (root != null) {
            // Each required child is looked up in turn; the id of the first missing one is reported
            var id = R.id.app_icon
            val appIcon = j_2.l(id, root) as ImageView?
            if (appIcon != null) {
                id = R.id.app_icon_frame
                // This lookup is only checked for presence; the view is not kept in the binding.
                if ((j_2.l(id, root) as ImageView?) != null) {
                    id = R.id.action_icon
                    val actionIcon = j_2.l(id, root) as ImageView?
                    if (actionIcon != null) {
                        id = R.id.install_badge
                        val installBadge = j_2.l(id, root) as TextView?
                        if (installBadge != null) {
                            id = R.id.item_check
                            val checkBox = j_2.l(id, root) as CheckBox?
                            if (checkBox != null) {
                                id = R.id.theme_icon
                                val iconImage = j_2.l(id, root) as ImageView?
                                if (iconImage != null) {
                                    id = R.id.tv_action
                                    val actionButton = j_2.l(id, root) as TextView?
                                    if (actionButton != null) {
                                        id = R.id.watermark_unlock
                                        val unlockButton = j_2.l(id, root) as ImageView?
                                        if (unlockButton != null) {
                                            id = R.id.watermark_lock
                                            val lockIcon = j_2.l(id, root) as ImageView?
                                            if (lockIcon != null) {
                                                id = R.id.watermark_layout
                                                val lockedContainer = j_2.l(id, root) as ConstraintLayout?
                                                if (lockedContainer != null) {
                                                    // Throws ClassCastException if the root is not a
                                                    // ConstraintLayout; the return after building the
                                                    // binding is what skips the exception below.
                                                    root as ConstraintLayout
                                                    binding = ItemIconPackBinding(
                                                        appIcon, actionIcon, installBadge, checkBox, iconImage,
                                                        actionButton, unlockButton, lockIcon, lockedContainer
                                                    )
                                                    return
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when a lookup returned null, and id then holds the resource of that
            // lookup.
            throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
        }
    }

    override fun bindData(position: Int, item: Any) {
        val iconPack = item as IconItem
        this.iconPack = iconPack
        this.position = position

        // Returns before touching any view once the activity is going away, though item and
        // position are already stored.
        if (activity.isDestroyed || activity.isFinishing) return
        val binding = binding ?: return

        val data = AdHelper.initInstance(activity).getConfig(false)
        // The badge needs the config flag, a locked item, no watermark lock and a non-VIP user,
        // and shouldShowInstallBadge must be false for this row.
        val showInstallBadge = data.installBadge &&
            iconPack.isLocked &&
            !isWatermarkLocked &&
            !AdsConfig.isVip() &&
            !shouldShowInstallBadge(iconPack, position)

        // 0 is VISIBLE and 8 is GONE.
        binding.installBadge.setVisibility(if (showInstallBadge) 0 else 8)
        // The old listener is removed before setChecked, so restoring a recycled checkbox's state
        // does not report a change for the row it showed before.
        binding.checkBox.setOnCheckedChangeListener(null)
        binding.checkBox.setChecked(iconPack.isChecked)
        binding.checkBox.setOnCheckedChangeListener(
            CheckChangeListener(this, iconPack, position)
        )

        val iconImageView = binding.iconImage
        // When no file resolves, the default drawable is shown instead, and the miss is logged
        // only for keys without the "diy_" prefix while debug logging is enabled.
        val iconFile = iconPack.resolveFile(activity, storageKey)
        if (iconFile != null) {
            Glide.with(iconImageView)
                .load(iconFile)
                .transform(CenterCrop(), RoundedCorners(cornerRadiusPx))
                .into(iconImageView)
        } else {
            if (!storageKey.startsWith("diy_") && AdDebugLog.enabled) {
                Log.e(
                    "Icon Error:",
                    "gName not find ${iconPack.iconName} key: $storageKey"
                )
            }
            Glide.with(iconImageView).load(R.drawable.default_icon2).into(iconImageView)
        }

        // iconFile is passed as is, so the click listener can receive null.
        iconImageView.setOnClickListener(
            IconClickListener(iconFile, this, position, 2)
        )

        val packageName = iconPack.packageName
        val appIconView = binding.appIcon
        appIconView.setTag(R.id.tag_required_packages, packageName)

        // A row without a package name gets the placeholder and the forced button state instead of
        // a background load.
        if (packageName.isNullOrEmpty()) {
            showPlaceholderIcon(position)
        } else {
            // The job runs on IoDispatcher inside the lifecycle scope, so it is cancelled when the
            // view lifecycle owner is destroyed.
            CoroutineLauncher.launch(
                viewLifecycleOwner.lifecycleScope,
                IoDispatcher,
                null,
                LoadAppIconJob(appIconView, iconPack, this, position),
                2
            )
        }

        // Both views use the same listener class and differ only in the last argument.
        appIconView.setOnClickListener(
            InstallIconClickListener(this, position, 0)
        )
        binding.actionIcon.setOnClickListener(
            InstallIconClickListener(this, position, 1)
        )

        val actionButton = binding.actionButton
        // The default colors, background and no animation are restored on every bind, because a
        // recycled row may still carry free-first styling or a running pulse.
        actionButton.setTextColor(
            ContextCompat.getColor(getContext(), R.color.color_slider_progress)
        )
        actionButton.setBackgroundResource(R.drawable.bg_slider_progress_2)
        actionButton.clearAnimation()

        // This is the same free-first test that canApplyIconPack uses. For example, at position 0,
        // with free-first off for this adapter and firstFree set, the row gets the pulsing
        // free-first button.
        val showFreeFirst = !freeFirstEnabled &&
            position == 0 &&
            AdHelper.getInstance().getFreeConfig(false).firstFree
        if (showFreeFirst) {
            actionButton.setTextColor(ContextCompat.getColor(getContext(), R.color.transparent_10))
            actionButton.setBackgroundResource(R.drawable.all_icon3)
            actionButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            actionButton.setText(R.string.free_first)
            binding.installBadge.setVisibility(View.GONE)

            // Scales between 0.9 and 1.1 around the view's own center (pivot type 1 is
            // RELATIVE_TO_SELF, at 0.5).
            val animation: Animation = ScaleAnimation(
                0.9f, 1.1f, 0.9f, 1.1f,
                1, 0.5f,
                1, 0.5f
            )
            animation.setDuration(400L)
            // -1 repeats forever and mode 2 reverses each pass, so the button pulses in 400 ms
            // swings until clearAnimation on a later bind.
            animation.setRepeatCount(-1)
            animation.setRepeatMode(2)
            animation.setInterpolator(AccelerateDecelerateInterpolator())
            actionButton.startAnimation(animation)
            // Returning here skips the install and lock styling below.
            return
        }

        // The install state covers a watermark-locked theme, an unlocked item, or a VIP user.
        // Otherwise the pro_unlock text and lock icon are shown over the default background set
        // above.
        if (isWatermarkLocked || !iconPack.isLocked || AdsConfig.isVip()) {
            actionButton.setBackgroundResource(0)
            actionButton.setTextColor(
                ContextCompat.getColorStateList(
                    getContext(),
                    R.color.selector_button_text_3
                )
            )
            actionButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_download2, 0, 0, 0)
            actionButton.setText(R.string.install)
        } else {
            actionButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_premium_lock, 0, 0, 0)
            actionButton.setText(R.string.pro_unlock)
        }
    }

    /**
     * Shows the default app icon, hides the action icon and forces updateActionButtons, which
     * leaves the action button visible, selected and wired to the dismiss listener.
     */
    fun showPlaceholderIcon(position: Int) {
        binding?.appIcon?.setImageResource(R.drawable.default_icon2)
        binding?.actionIcon?.setVisibility(View.GONE)
        updateActionButtons(position, true)
    }

    /**
     * Returns false for VIP users, for unlock modes without a watermark tier, and for the
     * free-first row; in every other case it returns !isAdUnlocked.
     */
    fun isLockedForPosition(position: Int): Boolean {
        if (AdsConfig.isVip() || !hasWatermarkTier(UnlockSettings.getUnlockMode())) return false
        if (!freeFirstEnabled && position == 0 &&
            AdHelper.getInstance().getFreeConfig(false).firstFree
        ) {
            return false
        }
        if (isWatermarkLocked) return !isAdUnlocked
        return !isAdUnlocked
    }

    /**
     * Returns without changes before any item has been bound. force always hides the watermark
     * container. For example, with force true, showBadge is false, so the action button is shown,
     * selected and given DismissClickListener(4).
     */
    fun updateActionButtons(position: Int, force: Boolean) {
        val item = iconPack ?: return
        val showBadge = shouldShowInstallBadge(item, position) && !force
        val badgeBinding = binding
        badgeBinding?.lockedContainer?.setVisibility(if (showBadge) 0 else 8)
        binding?.actionButton?.setVisibility(if (showBadge) 8 else 0)

        if (showBadge) {
            binding?.installBadge?.setVisibility(View.GONE)
            // In the badge state, the lock icon and the unlock button get their handlers, and the
            // action button keeps whatever listener it had.
            binding?.lockIcon?.setOnClickListener(
                SwitchClickListener(16, this, item)
            )
            binding?.unlockButton?.setOnClickListener(
                IconClickListener(this, item, position, 3)
            )
        } else {
            // Without force, the action button goes back to the install listener with the last
            // argument 2 and is deselected.
            val listener: View.OnClickListener = if (force) {
                DismissClickListener(4)
            } else {
                InstallIconClickListener(this, position, 2)
            }
            binding?.actionButton?.setOnClickListener(listener)
            binding?.actionButton?.isSelected = force
        }
    }

    /**
     * True only when the theme is not watermark-locked, the position is locked, the item itself is
     * unlocked, and the adapter has not recorded its name as selected.
     */
    fun shouldShowInstallBadge(iconPack: IconItem, position: Int): Boolean {
        if (isWatermarkLocked) return false
        return isLockedForPosition(position) &&
            !iconPack.isLocked &&
            !adapter.selectedIconNames.contains(iconPack.iconName)
    }

    /**
     * withWatermark comes from canApplyIconPack using the holder's stored position, not a
     * parameter. The install event is logged even when no file resolves and nothing is launched.
     */
    fun installIcon(iconPack: IconItem) {
        val iconFile = iconPack.resolveFile(activity, storageKey)
        if (iconFile != null) {
            IdGenerator.launchInstall(
                activity,
                iconPack.copy(
                    isPreview = false,
                    withWatermark = adapter.canApplyIconPack(iconPack, position)
                ),
                iconFile,
                storageKey
            )
        }
        EventReporter.logEventName(ThemeInstallFragment.eventSource + "_Install")
    }

    /**
     * The button is disabled to block repeat taps. These branches re-enable it only in the dialog
     * and toast cases; in the ad cases it stays disabled.
     */
    fun requestInstallWithAd(
        iconPack: IconItem,
        position: Int,
        isFreeFirst: Boolean
    ) {
        val activity = activity
        if (activity.isDestroyed || activity.isFinishing) return

        binding?.actionButton?.isEnabled = false
        // Computed before any ad is shown and passed into the unlock action.
        val showAd = isLockedForPosition(position)
        // The log name depends only on whether adSource is exactly "icon".
        val logName = if (ThemeInstallFragment.adSource == "icon") "A_I_InstallA" else "A_T_InstallA"
        val action = UnlockPreviewAction(iconPack, showAd, this, position)

        when {
            // A ready rewarded ad is preferred over an interstitial, and isFreeFirst is consulted
            // only when neither ad is ready.
            AdManagerAccess.getInstance(activity).rewardedController.isReady() -> {
                val listener = UnlockRewardListener(this, logName, action, iconPack)
                val from = "${ThemeInstallFragment.adSource}_install_icon"
                val bundle = Bundle()
                bundle.putString("from", from)
                EventReporter.logEvent(bundle, "A_AdReward_ShouldShow")
                val manager = AdManagerAccess.getInstance(activity)
                val callback = ActionCallback(17, listener, from)
                manager.rewardedController.show(activity, callback)
            }

            // The interstitial path reports completion to InstallAdFinishListener rather than to
            // the rewarded listener.
            AdManagerAccess.getInstance(activity).interstitialController.isReady() -> {
                AdHelper.showInterstitialAdDefault(
                    activity,
                    null,
                    "${ThemeInstallFragment.adSource}_install_icon",
                    InstallAdFinishListener(this, logName, action, iconPack),
                    10
                )
            }

            isFreeFirst -> {
                val loadingDialog = AdLoadingDialog()
                // The dialog cannot be cancelled, so it closes only through its own flow, which
                // ends in the reward callback with the last argument 1.
                loadingDialog.unlockCallback = RewardCallback(this, iconPack, position, 1)
                loadingDialog.isCancelable = false
                loadingDialog.show(activity.supportFragmentManager, "AdLoading")
                binding?.actionButton?.isEnabled = true
            }

            else -> {
                Toast.makeText(activity, R.string.ad_prepared_try_later, Toast.LENGTH_SHORT).show()
                binding?.actionButton?.isEnabled = true
            }
        }
    }

    /**
     * Follows the same order of fallbacks as requestInstallWithAd, but disables and re-enables the
     * unlock button, and always builds the action with false for the ad flag.
     */
    fun requestWatermarkUnlock(
        iconPack: IconItem,
        position: Int,
        isFreeFirst: Boolean
    ) {
        val activity = activity
        if (activity.isDestroyed || activity.isFinishing) return

        binding?.unlockButton?.isEnabled = false
        val action = UnlockPreviewAction(iconPack, false, this, position)

        when {
            AdManagerAccess.getInstance(activity).rewardedController.isReady() -> {
                val from = "${ThemeInstallFragment.adSource}_icon_watermark"
                val bundle = Bundle()
                bundle.putString("from", from)
                EventReporter.logEvent(bundle, "A_AdReward_ShouldShow")
                val manager = AdManagerAccess.getInstance(activity)
                val callback2 = ActionCallback(17, UnlockRewardListener(this, "${ThemeInstallFragment.adSource}_icon_watermark", action, iconPack), from)
                manager.rewardedController.show(activity, callback2)
            }

            // Unlike the install flow, the interstitial result goes straight to the action through
            // CallbackDispatcher.
            AdManagerAccess.getInstance(activity).interstitialController.isReady() -> {
                AdHelper.showInterstitialAdDefault(
                    activity,
                    null,
                    "${ThemeInstallFragment.adSource}_icon_watermark",
                    CallbackDispatcher(action, 9),
                    10
                )
            }

            isFreeFirst -> {
                val loadingDialog = AdLoadingDialog()
                // Uses the same dialog as the install flow, but the reward callback gets the last
                // argument 0.
                loadingDialog.unlockCallback = RewardCallback(this, iconPack, position, 0)
                loadingDialog.isCancelable = false
                loadingDialog.show(activity.supportFragmentManager, "AdLoading")
                binding?.unlockButton?.isEnabled = true
            }

            else -> {
                Toast.makeText(activity, R.string.ad_prepared_try_later, Toast.LENGTH_SHORT).show()
                binding?.unlockButton?.isEnabled = true
            }
        }
    }

    /** The interstitial shown before an unlocked icon's install is done: it is installed. */
    fun onUnlockAdFinished(iconPack: IconItem) = installIcon(iconPack)
}
