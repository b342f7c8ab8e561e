/*
 * Packs many unrelated one-argument callbacks into a single function type: a caller builds a
 * CallbackDispatcher with an integer kind and two captured values, and each invoke casts those
 * captures and the incoming value to the types that kind expects, then runs one fixed action. The
 * actions include forwarding ad SDK events, updating views and list adapters, and running SQLite
 * inserts and a query on a connection passed in as the value. No state is kept between calls
 * beyond the three constructor fields, so one instance can be invoked repeatedly. A kind paired
 * with values of the wrong types fails at its first cast.
 */
package app.dispatch3

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import config.AppConfig
import app.converters.SdkLogger
import android.os.Handler
import app.data.AppWidgetDao
import app.data.DiyIconPackDao
import app.data.FavoriteResDao
import app.data.ThemeDao
import app.data.ThemeGoodsDao
import app.data.ThemeGoodsUnlockDao
import app.data.WidgetDao
import app.data.WidgetDaoHelper
import androidx.room.util.getColumnIndexOrThrow
import androidx.compose.ui.layout.positionInRoot
import app.iconpack.ui.ThemeOptionFactory
import app.iconpack.ui.WidgetListAdapter
import app.model.SourceType
import androidx.compose.ui.layout.LayoutCoordinates
import app.result.ResultConsumer
import app.result.ResultHolder
import androidx.sqlite.SQLiteConnection
import androidx.compose.runtime.MutableState
import app.ui2.ThemeInstallWallpaperFragment
import app.ui2.WidgetListFragment2
import app.util.DimenUtil
import app.visibility.VisibilityConfig
import com.inmobi.ads.AdMetaInfo
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.ads.InMobiNative
import com.inmobi.media.Ff_2
import com.inmobi.media.Hc_2
import com.inmobi.media.ci
import com.inmobi.media.gk
import com.inmobi.media.va_2
import com.live.wallpaper.theme.background.launcher.free.activity.ThemeInstallActivity
import com.live.wallpaper.theme.background.launcher.free.db.entity.AppWidgetEntity
import com.live.wallpaper.theme.background.launcher.free.db.entity.DiyIconPackEntity
import com.live.wallpaper.theme.background.launcher.free.db.entity.FavoriteResEntity
import com.live.wallpaper.theme.background.launcher.free.db.entity.MyWidgetEntity
import com.live.wallpaper.theme.background.launcher.free.db.entity.ResourceUnlockStatusEntity
import com.live.wallpaper.theme.background.launcher.free.db.entity.RewardAdUnlockStatusEntity
import com.live.wallpaper.theme.background.launcher.free.db.entity.ThemeGoodsUnlockStatusEntity
import com.live.wallpaper.theme.background.launcher.free.db.entity.ThemeUnlockStatusEntity
import com.live.wallpaper.theme.background.launcher.free.model.SourceBrief
import com.live.wallpaper.theme.background.launcher.free.model.ThemeInstallFragmentModel
import com.live.wallpaper.theme.background.launcher.free.model.WidgetItem
import com.moloco.sdk.publisher.MolocoAd
import com.moloco.sdk.publisher.createAdInfo
import com.elbelix.widget.wallpaper.centercontroller.R
import com.elbelix.widget.wallpaper.centercontroller.models.HomeCenterControllerModel
import com.elbelix.widget.wallpaper.centercontroller.views.CenterControllerView
import com.elbelix.widget.wallpaper.centercontroller.views.FullscreenPopupView
import com.elbelix.widget.wallpaper.centercontroller.views.HomeCenterControllerView
import java.io.File
import java.util.Collections

/**
 * One-argument callback whose behaviour is chosen by [kind]; [target] and [arg]
 * are the values captured for that behaviour.
 */
class CallbackDispatcher(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val arg: Any?
) : (Any?) -> Any? {

    /**
     * The suppression is needed because the casts to function types, to MutableState<Any?> and to
     * ArrayList<MyWidgetEntity?> cannot be checked at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        // The when result is the callback's return value. Forwarding branches return whatever the
        // forwarded call returns, branches ending in Unit return Unit, and the else branch takes
        // every kind outside 0 to 28, so any out-of-range kind gets the result-holder handoff.
        return when (kind) {
            // Kinds 0 to 2 differ only in the static type of the captured arg. All three pass
            // target, arg and the received native ad to the same static name, and overload
            // resolution picks the method by arg's type.
            0 -> Hc_2.a(target as Hc_2, arg as AdMetaInfo, value as InMobiNative)
            1 -> Hc_2.a(target as Hc_2, arg as InMobiAdRequestStatus, value as InMobiNative)
            2 -> Hc_2.a(target as Hc_2, arg as gk, value as InMobiNative)
            3 -> va_2.a(target as va_2, arg as Ff_2, value as ci)
            4 -> {
                // A null or non-Boolean value throws here, before the activity is touched.
                val booleanValue = value as Boolean
                (target as ThemeInstallActivity).setButtonEnabled(booleanValue, arg as SourceType)
                Unit
            }
            5 -> {
                val model = value as HomeCenterControllerModel
                val centerControllerView = target as CenterControllerView
                // tryAdd reports whether the model was taken. On false the popup is not notified,
                // and the no_available_slot string is shown through the controller view instead.
                val added = (centerControllerView.binding.homeControllerView as HomeCenterControllerView).tryAdd(model)
                val fullscreenPopupView = arg as FullscreenPopupView
                if (added) {
                    fullscreenPopupView.onModelAdded(model)
                } else {
                    val string = fullscreenPopupView.context.getString(R.string.no_available_slot)
                    centerControllerView.showMessage(string)
                }
                // The popup's translation is re-synced from its container only while it is visible
                // and not closing. The home controller view is refreshed in every case, whether or
                // not the add succeeded.
                if (fullscreenPopupView.visibility == View.VISIBLE && !fullscreenPopupView.isClosing) {
                    fullscreenPopupView.updateTranslation(
                        (fullscreenPopupView.binding.container as ConstraintLayout).translationY
                    )
                }
                (centerControllerView.binding.homeControllerView as HomeCenterControllerView).refresh()
                Unit
            }
            // Kinds 6, 8, 9 and 11 to 15 share one shape: target is a DAO, value is the open
            // SQLiteConnection, arg is the entity, and the result is whatever that DAO's insert
            // adapter returns.
            6 -> (target as AppWidgetDao).insertAdapter.insert(value as SQLiteConnection, arg as AppWidgetEntity)
            7 -> {
                // Kind 7 uses target as the source key and ignores arg, so the rows returned
                // depend only on the key and the connection.
                val sourceKey = target as String
                val connection = value as SQLiteConnection
                // The query has one positional parameter, and bindText fills it at index 1 because
                // SQLite parameters are 1-based.
                val statement = connection.prepare("\n        SELECT *\n        FROM appWidgets\n        Where source_key = ? \n        ")
                val list: ArrayList<AppWidgetEntity>
                try {
                    statement.bindText(1, sourceKey)
                    // Column indexes are resolved once, before stepping. A missing column throws
                    // here, and the finally block still closes the statement.
                    val appWidgetIdIndex = getColumnIndexOrThrow(statement, "appWidgetId")
                    val sourceKeyIndex = getColumnIndexOrThrow(statement, "source_key")
                    val positionIndex = getColumnIndexOrThrow(statement, "position")
                    val sizeIndex = getColumnIndexOrThrow(statement, "size")
                    val typeIndex = getColumnIndexOrThrow(statement, "type")
                    val flipIntervalIndex = getColumnIndexOrThrow(statement, "flipInterval")
                    val picListIndex = getColumnIndexOrThrow(statement, "picList")
                    val watermarkedIndex = getColumnIndexOrThrow(statement, "watermarked")
                    list = ArrayList()
                    // Each step() advances one row and returns false after the last. With no
                    // matching rows the loop never runs and an empty list is returned.
                    while (statement.step()) {
                        // Integer columns are read as Long and narrowed with toInt(), so a stored
                        // value outside the Int range wraps instead of failing.
                        val appWidgetId = statement.getLong(appWidgetIdIndex).toInt()
                        val key = statement.getText(sourceKeyIndex)
                        val position = statement.getLong(positionIndex).toInt()
                        val size = statement.getLong(sizeIndex).toInt()
                        val type = statement.getLong(typeIndex).toInt()
                        val flipInterval = statement.getLong(flipIntervalIndex).toInt()
                        val picListText = statement.getText(picListIndex)
                        // picList is stored as a single text column and turned back into a list by
                        // SdkLogger.parseList.
                        val picList = SdkLogger.parseList(picListText)
                        // watermarked is stored as an integer: 0 reads as false and any nonzero
                        // value, such as 1 or 2, reads as true.
                        val watermarked = statement.getLong(watermarkedIndex).toInt() != 0
                        list.add(AppWidgetEntity(appWidgetId, key, position, size, type, flipInterval, picList, watermarked))
                    }
                } finally {
                    // Closing in finally releases the prepared statement even when binding, index
                    // lookup or a row read throws.
                    statement.close()
                }
                list
            }
            8 -> (target as DiyIconPackDao).insertAdapter.insert(value as SQLiteConnection, arg as DiyIconPackEntity)
            9 -> (target as FavoriteResDao).insertAdapter.insert(value as SQLiteConnection, arg as FavoriteResEntity)
            10 -> {
                val connection = value as SQLiteConnection
                val adapter = (target as WidgetDao).insertAdapter
                val items = arg as ArrayList<MyWidgetEntity?>
                // Kind 10 prepares the insert once and reuses it for the whole list instead of
                // inserting per item. INSERT OR REPLACE lets a row with a conflicting key
                // overwrite the existing one, and nullif(?, 0) stores an id of 0 as NULL.
                connection.prepare("INSERT OR REPLACE INTO `myWidget` (`source_key`,`position`,`size`,`type`,`flipInterval`,`picList`,`watermarked`,`id`) VALUES (?,?,?,?,?,?,?,nullif(?, 0))").use { statement ->
                    for (item in items) {
                        // Null entries in the list are skipped without failing the batch.
                        if (item != null) {
                            adapter.bind(statement, item)
                            statement.step()
                            // reset() clears the statement's step state so it can be bound and
                            // stepped again for the next item. The use block closes the statement
                            // after the loop, including when an exception is thrown.
                            statement.reset()
                        }
                    }
                }
                Unit
            }
            11 -> (target as WidgetDao).insertAdapter.insert(value as SQLiteConnection, arg as MyWidgetEntity)
            12 -> (target as WidgetDaoHelper).insertAdapter.insert(value as SQLiteConnection, arg as ResourceUnlockStatusEntity)
            13 -> (target as ThemeDao).insertAdapter.insert(value as SQLiteConnection, arg as RewardAdUnlockStatusEntity)
            14 -> (target as ThemeGoodsUnlockDao).insertAdapter.insert(value as SQLiteConnection, arg as ThemeGoodsUnlockStatusEntity)
            15 -> (target as ThemeGoodsDao).insertAdapter.insert(value as SQLiteConnection, arg as ThemeUnlockStatusEntity)
            16 -> {
                // Kind 16 runs two callbacks on the same value, the optional target first and then
                // arg. A null target is skipped, while arg must be non-null.
                val function1 = target as ((Any?) -> Any?)?
                function1?.invoke(value)
                (arg as (Any?) -> Any?).invoke(value)
                Unit
            }
            17 -> {
                // Kind 17 hides the captured view only when the received Int equals the config's
                // hideOnValue. Any other value leaves visibility as it is and never sets it back
                // to visible, and a null view is ignored.
                if ((value as Int) == (target as VisibilityConfig).hideOnValue) {
                    val view = arg as View?
                    view?.visibility = View.GONE
                }
                Unit
            }
            // Kind 18 returns the SourceBrief built from the captured file, the captured string
            // and the received string.
            18 -> SourceBrief.fromFile(target as File, arg as String, value as String)
            19 -> {
                value as Boolean
                val ad: MolocoAd = createAdInfo((arg as com.moloco.sdk.internal.publisher.d_2).b)
                (target as com.moloco.sdk.internal.publisher.e_2).onRewardedVideoCompleted(ad)
                Unit
            }
            20 -> {
                // Kind 20 maps each event to one action. Three constants set the renderer's state
                // h to true, four constants call into the controls in arg, and an instance of c_2
                // passes its field a. Two constants, f and d, are accepted with no action, and any
                // other event throws NoWhenBranchMatchedException.
                val vastEvent = value as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.d_2
                val renderer = target as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.K_2
                val state = renderer.h
                if (vastEvent == com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.b_2.e) {
                    state.value = true
                } else if (vastEvent == com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.b_2.a) {
                    state.value = true
                } else if (vastEvent == com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.b_2.c) {
                    state.value = true
                } else {
                    // arg is cast only in this branch, so for the three events that set the state
                    // it may hold any value, even null.
                    val controls = arg as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.s_2
                    if (vastEvent == com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.b_2.g) {
                        controls.a(true)
                    } else if (vastEvent == com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.b_2.h) {
                        controls.a()
                    } else if (vastEvent == com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.b_2.b) {
                        controls.a(false)
                    } else if (vastEvent == com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.a_2.a) {
                        controls.b()
                    } else if (vastEvent is com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.c_2) {
                        controls.a(vastEvent.a)
                    } else if (vastEvent != com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.b_2.f &&
                        vastEvent != com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.b_2.d
                    ) {
                        throw NoWhenBranchMatchedException()
                    }
                }
                Unit
            }
            21 -> {
                // Kind 21 runs the no-argument target first, then hands the string to the optional
                // listener in arg. A null listener only skips the second step.
                val str = value as String
                (target as () -> Any?).invoke()
                val inlineInstallListener = arg as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.inlineInstall.j_2?
                inlineInstallListener?.a(str)
                Unit
            }
            22 -> {
                val coordinates = value as LayoutCoordinates
                val buttonLayout = target as com.moloco.sdk.xenoss.sdkdevkit.android.core.services.d_2
                val buttonType = buttonLayout.a
                // Position is converted from pixels to dp. positionInRoot is first truncated to
                // whole pixels and then divided by the system density, so at density 2.75 an x of
                // 100.9 px becomes 100 / 2.75, about 36.36 dp.
                val x = coordinates.positionInRoot().x.toInt() /
                    Resources.getSystem().displayMetrics.density
                val y = coordinates.positionInRoot().y.toInt() /
                    Resources.getSystem().displayMetrics.density
                val position = com.moloco.sdk.xenoss.sdkdevkit.android.core.services.g_2(x, y)
                // Size is divided without truncation because the node size is already in whole
                // pixels. For example, 330 px at density 2.75 gives 120 dp.
                val height = coordinates.size.height /
                    Resources.getSystem().displayMetrics.density
                val width = coordinates.size.width /
                    Resources.getSystem().displayMetrics.density
                val size = com.moloco.sdk.xenoss.sdkdevkit.android.core.services.h_2(width, height)
                val newLayout = com.moloco.sdk.xenoss.sdkdevkit.android.core.services.d_2(buttonType, position, size)
                // arg is called only for a node with positive width and height, and only when the
                // rebuilt layout differs from the captured one by equals. An unchanged layout is
                // therefore not reported again.
                if (height > 0.0f && width > 0.0f && newLayout != buttonLayout) {
                    (arg as (Any?) -> Any?).invoke(newLayout)
                }
                Unit
            }
            23 -> {
                // Kind 23 stores the new layout in the captured Compose state before passing it to
                // target, so readers of the state see it even if the target callback throws.
                val buttonLayout = value as com.moloco.sdk.xenoss.sdkdevkit.android.core.services.d_2
                (arg as MutableState<Any?>).value = buttonLayout
                (target as (Any?) -> Any?).invoke(buttonLayout)
                Unit
            }
            24 -> {
                val context = value as Context
                // Kind 24 returns the View that the target factory builds from the received
                // context and the captured arg.
                val placement = arg as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.r_2
                (target as (Context, com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.r_2) -> View)
                    .invoke(context, placement)
            }
            25 -> {
                val intValue = value as Int
                val storageKey = (arg as ThemeInstallWallpaperFragment).key
                val fragmentActivity = target as FragmentActivity
                // Kind 25 finds the wallpaper file for the received Int and the fragment's key. It
                // returns a mutable ARGB_8888 copy decoded at AppConfig's preview size with centre
                // crop, or null when the path does not exist or is not a regular file.
                val file = DimenUtil.getWallpaperFile(fragmentActivity, intValue, storageKey)
                // submit(...).get() blocks the calling thread until Glide finishes decoding, and a
                // decode failure surfaces here as an exception.
                if (file.exists() && file.isFile) {
                    ((com.bumptech.glide.Glide.with(fragmentActivity).asBitmap()
                        .load(file).centerCrop() as com.bumptech.glide.RequestBuilder<*>)
                        .submit(AppConfig.previewWidth, AppConfig.previewHeight).get() as Bitmap)
                        .copy(Bitmap.Config.ARGB_8888, true)
                } else {
                    null
                }
            }
            26 -> {
                val booleanValue2 = value as Boolean
                // The fragment's adapter is cast to ThemeOptionFactory, whose data holds the set
                // of goods names toggled below.
                val themeOptionFactory = ((target as ThemeInstallWallpaperFragment).adapter as Any) as ThemeOptionFactory
                val goodsName = (arg as ThemeInstallFragmentModel).goodsName
                // false (button disabled) adds goodsName to the set and true removes it; afterwards only the first
                // item with that name is rebound.
                themeOptionFactory.data = if (!booleanValue2) {
                    (themeOptionFactory.data as Set<*>) + goodsName
                } else {
                    (themeOptionFactory.data as Set<*>) - goodsName
                }
                // The search is linear and stops at the first match. With items named A, B, B and
                // goodsName B, position becomes 1 and only row 1 is redrawn; with no match,
                // position stays -1 and nothing is notified.
                val list = Collections.unmodifiableList(themeOptionFactory.items)
                var position = -1
                if (list != null) {
                    var index = 0
                    for (model in list) {
                        if ((model as ThemeInstallFragmentModel).goodsName == goodsName) {
                            position = index
                            break
                        }
                        index++
                    }
                }
                if (position >= 0) {
                    themeOptionFactory.notifyItemChanged(position)
                }
                Unit
            }
            27 -> {
                val booleanValue3 = value as Boolean
                val adapter: WidgetListAdapter = (target as WidgetListFragment2).getAdapter()
                val themeGoodsName = (arg as WidgetItem).themeGoodsName
                // Kind 27 follows kind 26 for the widget list: false adds themeGoodsName to
                // watermarkRemoveDisabled, true removes it, and then only the first item with that
                // name is redrawn. Adding a name already present, or removing an absent one, still
                // assigns a new set with the same contents.
                adapter.watermarkRemoveDisabled = if (!booleanValue3) {
                    (adapter.watermarkRemoveDisabled as Set<*>) + themeGoodsName
                } else {
                    (adapter.watermarkRemoveDisabled as Set<*>) - themeGoodsName
                }
                val list2 = Collections.unmodifiableList(adapter.items)
                var position = -1
                if (list2 != null) {
                    var index = 0
                    for (item in list2) {
                        if ((item as WidgetItem).themeGoodsName == themeGoodsName) {
                            position = index
                            break
                        }
                        index++
                    }
                }
                if (position >= 0) {
                    adapter.notifyItemChanged(position)
                }
                Unit
            }
            28 -> {
                value as Throwable?
                (target as Handler).removeCallbacks(arg as Runnable)
                Unit
            }
            else -> {
                // For every other kind, the holder's value is read when the callback runs rather
                // than when the dispatcher was built, and then passed to the consumer.
                value as Throwable?
                val result = (arg as ResultHolder).value
                (target as ResultConsumer).accept(result)
                Unit
            }
        }
    }
}
