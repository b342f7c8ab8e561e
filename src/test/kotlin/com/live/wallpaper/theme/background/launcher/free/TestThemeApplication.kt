package com.live.wallpaper.theme.background.launcher.free

import android.content.ComponentName
import android.content.Intent
import androidx.room.ExperimentalRoomApi
import androidx.room.MultiInstanceInvalidationService
import com.bumptech.glide.Glide
import com.live.wallpaper.theme.background.launcher.free.db.AppDataBase
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The app as each test (robolectric.properties) starts it: a new process, so no database is left
 * open and no picture cached by an earlier test, on a host that answers the database's bindService for Room's
 * invalidation service as a device does.
 */
class TestThemeApplication : ThemeApplication() {
    @OptIn(ExperimentalRoomApi::class)
    override fun onCreate() {
        AppDataBase.instance = null
        Glide.tearDown()
        val service = Robolectric.setupService(MultiInstanceInvalidationService::class.java)
        shadowOf(this).setComponentNameAndServiceForBindService(
            ComponentName(this, MultiInstanceInvalidationService::class.java), service.onBind(Intent())
        )
        super.onCreate()
    }
}
