/*
 * Suspend job that writes one unlock-status row for the host's baseKey and this icon's name
 * through the watermark status DAO.
 */
package app.iconpack.ui

import app.iconpack.model.IconItem
import app.iconpack.ui.IconPackViewHolder2 as IconPickerHost
import app.user.AppUtils
import app.coroutine.SuspendJob

internal class ClearWatermarkStatusJob(
    private val host: IconPickerHost,
    private val iconFile: IconItem
) : SuspendJob {

    override suspend fun execute() {
        AppUtils.getDatabase().watermarkStatusDao().insertUnlockStatus(
            host.baseKey,
            iconFile.iconName
        )
    }
}
