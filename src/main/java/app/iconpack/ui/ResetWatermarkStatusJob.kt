package app.iconpack.ui

import app.iconpack.ui.IconPackViewHolder2 as IconPickerHost
import app.iconpack.model.IconItem
import app.viewmodel.ResourceViewModel
import app.coroutine.SuspendJob

class ResetWatermarkStatusJob(
    private val host: IconPickerHost,
    private val iconFile: IconItem
) : SuspendJob {

    override suspend fun execute() {
        // Records the baseKey and iconName pair as a watermark row.
        ResourceViewModel.insertWatermark(host.baseKey + "/" + iconFile.iconName)
    }
}
