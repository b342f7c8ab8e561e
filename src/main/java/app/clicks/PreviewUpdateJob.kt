package app.clicks

import app.ads3.WidgetPagerAdapter
import com.live.wallpaper.theme.background.launcher.free.activity.WidgetInstallActivity
import com.live.wallpaper.theme.background.launcher.free.model.PetPreviewData
import com.live.wallpaper.theme.background.launcher.free.model.WidgetDetailItem
import com.live.wallpaper.theme.background.launcher.free.model.WidgetItem

/**
 * WidgetPreviewLoader's last step (another version's install screen): the install screen's pager
 * shows [items], the first one's size chosen, as its own load does. This version's pager has no
 * pet cell, so [previewData] is not drawn.
 */
internal fun PreviewUpdateJob(widgetType: Int, activity: WidgetInstallActivity, previewData: PetPreviewData?, items: List<WidgetDetailItem>) {
    activity.widgetSize = items.firstOrNull()?.size ?: activity.myWidget.size
    activity.binding.pager.adapter = WidgetPagerAdapter(null, WidgetItem(activity.widgetKey, widgetType, activity.widgetSize, list = items))
    activity.updateButtonVisibility()
}
