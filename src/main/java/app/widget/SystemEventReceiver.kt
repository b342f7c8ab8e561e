/*
 * Handles system broadcasts for the widget app, with kind choosing the role. Kind 0 tracks battery
 * level and charger connection and redraws widgets when either changes. Kind 1 refreshes push
 * messages when the user unlocks. Any other kind records screen on or off in ScreenStateHolder and
 * re-renders its registered tasks. The last level and charger state live in the companion and are
 * shared by every instance, so repeated broadcasts with unchanged values cause no refresh.
 */
package app.widget

import launch.LaunchTracker
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.ads.core.WidgetManager as BatteryWidgetUpdater
import com.live.wallpaper.theme.background.launcher.free.db.entity.MyWidgetEntity
import com.live.wallpaper.theme.background.launcher.free.widget.WidgetLargeProvider
import com.live.wallpaper.theme.background.launcher.free.widget.WidgetMediumProvider
import com.live.wallpaper.theme.background.launcher.free.widget.WidgetSmallProvider
import com.smartcross.app.pushmsg.PushMessageManager
import screen.ScreenStateHolder
import app.ads.core.WidgetManager
import java.util.ArrayList

class SystemEventReceiver(@JvmField val kind: Int) :
    BroadcastReceiver() {
    override fun onReceive(
        context: Context,
        intent: Intent
    ) {
        when (kind) {
            // 电量变化与充电状态
            0 -> {
                if (Intent.ACTION_BATTERY_CHANGED.equals(intent.action)) {
                    // A missing level extra reads as -1. That differs from any stored level, so it
                    // triggers one refresh.
                    val level = intent.getIntExtra("level", -1)
                    // Example: the stored level starts at 0, so the first broadcast with level 57
                    // refreshes. A later broadcast still at 57 does nothing.
                    val changed = level != batteryLevel
                    if (changed) {
                        // The level is stored before the session check, so a level first seen
                        // while LaunchTracker.session is null is not redrawn when that same level
                        // repeats.
                        batteryLevel = level
                        if (LaunchTracker.session != null) {
                            // 按尺寸（小 / 中 / 大）分组带电量功能的小组件 id
                            val ids = listOf(ArrayList<Int>(), ArrayList<Int>(), ArrayList<Int>())
                            for (entity in WidgetManager.widgets) {
                                // Only entities that report a battery function are redrawn,
                                // grouped by size 1 to 3 into the small, medium and large lists.
                                if (MyWidgetEntity(entity).checkHaveBatteryFunction(context)) {
                                    ids[entity.size - 1].add(entity.appWidgetId)
                                }
                            }
                            WidgetManager.updateWidgets(context, WidgetSmallProvider::class.java, ids[0])
                            WidgetManager.updateWidgets(context, WidgetMediumProvider::class.java, ids[1])
                            WidgetManager.updateWidgets(context, WidgetLargeProvider::class.java, ids[2])
                        }
                    }
                } else if (Intent.ACTION_POWER_CONNECTED.equals(intent.action)) {
                    // powerConnected starts false, so a connect is acted on once and repeated
                    // connects are ignored until a disconnect arrives.
                    if (!powerConnected) {
                        powerConnected = true
                        if (LaunchTracker.session != null) {
                            // Uses WidgetManager's own battery refresh, imported under an alias,
                            // instead of the per-size grouping used for level changes.
                            BatteryWidgetUpdater.updateBatteryWidgets(context)
                        }
                    }
                } else if (Intent.ACTION_POWER_DISCONNECTED.equals(intent.action)) {
                    if (powerConnected) {
                        powerConnected = false
                        if (LaunchTracker.session != null) {
                            BatteryWidgetUpdater.updateBatteryWidgets(context)
                        }
                    }
                }
            }
            // 解锁时刷新推送消息
            1 -> {
                val action = intent.action
                // Other actions delivered to a kind-1 receiver are ignored.
                if (action == Intent.ACTION_USER_PRESENT) {
                    PushMessageManager.refresh()
                }
            }
            // 亮屏 / 灭屏：记录屏幕状态并重绘所有任务
            else -> {
                synchronized(ScreenStateHolder::class.java) {
                    // Any action other than ACTION_SCREEN_ON, screen off included, stores false.
                    ScreenStateHolder.screenOn = Intent.ACTION_SCREEN_ON == intent.action
                }
                // Holds the map's monitor while iterating, so code that changes the map under the
                // same lock waits until every runner has rendered.
                synchronized(ScreenStateHolder.tasks) {
                    for (holder in ScreenStateHolder.tasks.values) {
                        holder.runner.render()
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Last level seen by any instance; it stays 0 until the first battery broadcast.
         */
        @JvmField var batteryLevel = 0
        @JvmField var powerConnected = false
    }
}
