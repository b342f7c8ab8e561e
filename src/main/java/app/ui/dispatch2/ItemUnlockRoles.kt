package app.ui.dispatch2

import app.iconpack.ui.ItemHolderFactory
import app.ui2.BaseBillFragment
import app.ui2.DialogAction
import app.ui2.BaseFragment
import billing.AdsConfig
import app.ui2.LiveInstallFragment
import app.ui2.ThemeInstallControlFragment
import app.ui2.ThemeInstallWallpaperFragment

// ItemUnlockListener was merged from another version of the app: the members it calls on its
// screens under that version's names, joined to this version's members.

/** Kind 3: the loading dialog's retry tries the control-center install's ad again. */
internal fun ThemeInstallControlFragment.showLoading(isNativeAd: Boolean) = startInstall(isNativeAd)

/** Kind 7: the loading dialog's retry tries the live wallpaper's reward ad again. */
internal fun LiveInstallFragment.showLoading(fromInstall: Boolean) = showRewardAd(fromInstall)

// Kinds 4 and 8: a tapped item of a list of the user's downloads.
internal val BaseBillFragment.mode: DialogAction get() = state

internal fun BaseBillFragment.binding() = requireBinding()

/** Kind 10: a category list's adapter holds one list: none is pending, the current one is its items. */
internal class ListSnapshot(val items: List<Any>)

internal class ListDiffer(val pendingSnapshot: ListSnapshot?, val currentSnapshot: ListSnapshot?)

internal val ItemHolderFactory.differ: ListDiffer get() = ListDiffer(null, ListSnapshot(items))

internal fun ItemHolderFactory.itemAt(position: Int): Any? = items.getOrNull(position)

// The last kind: a tapped wallpaper of a theme's wallpaper tab.
internal var ThemeInstallWallpaperFragment.selectedPosition: Int
    get() = selectedIndex
    set(value) {
        selectedIndex = value
    }

internal val ThemeInstallWallpaperFragment.installedKeys: List<String>? get() = ownedKeys

internal fun ThemeInstallWallpaperFragment.Companion.itemKey(index: Int) = keyForIndex(index)

/** Its install card is off while an ad is on its way. */
internal val ThemeInstallWallpaperFragment.installing: Boolean get() = !binding.include.card.isEnabled

/** Its wallpapers are still loading. */
internal val ThemeInstallWallpaperFragment.downloading: Boolean get() = !loaded

/** A wallpaper not unlocked yet is unlocked by an ad, then installed. */
internal fun ThemeInstallWallpaperFragment.showInstallDialog(waitForAd: Boolean) = requestUnlock(waitForAd)

internal fun ThemeInstallWallpaperFragment.applyWallpaper() = install()

/** Kind 8: whether the user is a VIP, for the new widget's dialog. */
internal val BaseFragment.isPremium: Boolean get() = AdsConfig.isVip()
