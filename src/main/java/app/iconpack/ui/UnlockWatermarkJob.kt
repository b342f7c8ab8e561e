/*
 * Stores an unlock-status row keyed "Watermark" + baseKey + "/" + iconName through Room's
 * performSuspending on the DAO's database. It then marks the icon through MarkIconVisibleJob on
 * the main thread.
 */
package app.iconpack.ui

import androidx.room.util.performSuspending
import app.iconpack.ui.IconPackViewHolder2 as IconPickerHost
import app.dispatch3.CallbackDispatcher as SwitchingInvokeFunction
import app.iconpack.model.IconItem
import app.user.AppUtils
import com.live.wallpaper.theme.background.launcher.free.db.entity.ResourceUnlockStatusEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class UnlockWatermarkJob(
    private val host: IconPickerHost,
    private val iconFile: IconItem
) {

    suspend fun execute() {
        val statusDao = AppUtils.getDatabase().resourceUnlockStatusDao()
        performSuspending(
            statusDao.database,
            false,
            true,
            SwitchingInvokeFunction(
                12,
                statusDao,
                ResourceUnlockStatusEntity("Watermark" + host.baseKey + "/" + iconFile.iconName)
            )
        )
        // This runs only after the write returns, so a failed write leaves the icon unmarked.
        withContext(Dispatchers.Main) {
            MarkIconVisibleJob(host, iconFile).execute()
        }
    }
}
