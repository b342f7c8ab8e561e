/*
 * Inserts or deletes the unlock status entry for the activity's live item, chosen by the unlock
 * flag.
 */
package app.clicks

import com.live.wallpaper.theme.background.launcher.free.activity.LiveActivity
import com.live.wallpaper.theme.background.launcher.free.db.entity.ResourceUnlockStatusEntity
import app.viewmodel.ResourceViewModel

suspend fun unlockLive(activity: LiveActivity, unlock: Boolean) {
    var key = activity.live.key
    // A null key becomes an empty string, so both calls always receive a non-null key.
    if (key == null) {
        key = ""
    }
    if (unlock) {
        ResourceViewModel.insertLiveStatus(ResourceUnlockStatusEntity(key))
    } else {
        ResourceViewModel.deleteUnlockStatus(ResourceUnlockStatusEntity(key))
    }
}
