/*
 * Builds the size items and an optional pet preview for the widget install screen, then hands both
 * to PreviewUpdateJob. For type-900 widgets it parses the first detail item's key and resolves
 * status, pet, style and background rows. It then fills a PetPreviewData with size-specific images
 * and dimensions and stores the chosen keys on the activity. The detail items are filtered by size
 * unless several sizes are shown, and each item's preview path is recorded by size.
 * PreviewUpdateJob receives null preview data unless the pet lookup completes or the size mismatch
 * branch keeps an empty preview.
 */
package app.clicks

import app.data.DataQueries
import app.dispatch.ListUtils
import app.ui2.createWidgetItem
import com.live.wallpaper.theme.background.launcher.free.R
import com.live.wallpaper.theme.background.launcher.free.activity.WidgetInstallActivity
import com.live.wallpaper.theme.background.launcher.free.model.PetPreviewData
import com.live.wallpaper.theme.background.launcher.free.model.WidgetDetailItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun WidgetPreviewLoader(
    activity: WidgetInstallActivity,
    widgetType: Int
) {
    val widgetItems = mutableListOf<WidgetDetailItem>()
    // Stays null for every widget type other than 900.
    var previewData: PetPreviewData? = null
    val widget = activity.myWidget.createWidgetItem(activity)
    // Widgets of type 900 get a pet preview built from their style and background
    if (activity.myWidget.type == 900) {
        previewData = PetPreviewData()
        // Stays false on any failed step, and then the check after this block resets previewData
        // to null.
        var previewAssigned = false
        widget.first?.list?.let { list ->
            if (list.isNotEmpty()) {
                val firstItem = list.first()
                // The key is parsed only when the first item's size equals the widget's own size.
                if (firstItem.size == activity.myWidget.size) {
                    // The key must split on "__" into at least four parts, and parts[2] is the
                    // status key: "a__b__c__d" looks up status "c".
                    val parts = firstItem.key.orEmpty().split("__")
                    if (parts.size >= 4) {
                        val petKey = parts[1]
                        val keyRows = DataQueries.petStatuses(ListUtils.asList(arrayOf(parts[2])))
                        val statusList = keyRows
                        if (statusList.isNotEmpty() && keyRows.isNotEmpty()) {
                            val status = statusList.first()
                            val petList = DataQueries.petsOfType(status.petType)
                            if (petList.isNotEmpty()) {
                                val pet = petList.first()
                                // Size codes: 1 = small, 2 = medium, 3 = large
                                val closestSizeKey = when (firstItem.size) {
                                    1 -> {
                                        status.smallWidgetStyle to status.smallWidgetBackground
                                    }

                                    2 -> {
                                        status.mediumWidgetStyle to status.mediumWidgetBackground
                                    }

                                    3 -> {
                                        status.largeWidgetStyle to status.largeWidgetBackground
                                    }

                                    else -> {
                                        "" to ""
                                    }
                                }
                                val widgetStyle =
                                    DataQueries.widgetStyles(ListUtils.asList(arrayOf(closestSizeKey.first)))
                                val widgetBg =
                                    DataQueries.widgetBackgrounds(ListUtils.asList(arrayOf(closestSizeKey.second)))
                                // If either lookup is empty, previewAssigned stays false and
                                // previewData ends up null.
                                if (widgetStyle.isNotEmpty()) {
                                    if (widgetBg.isNotEmpty()) {
                                        val style =
                                            widgetStyle.first()
                                        val bg = widgetBg.first()
                                        val petThumb: String
                                        val petBgThumb: String
                                        val width: Int
                                        val height: Int
                                        // The size code sets the image URLs, itemName and preview
                                        // dimensions: 1 gives 120×120, 2 gives 213×100, 3 gives
                                        // 150×150. Any other code gives 0×0 with empty URLs and
                                        // leaves itemName unchanged.
                                        when (firstItem.size) {
                                            1 -> {
                                                petThumb =
                                                    style.small
                                                petBgThumb =
                                                    bg.small
                                                activity.itemName =
                                                    "small"
                                                width = 120
                                                height = width
                                            }

                                            2 -> {
                                                petThumb =
                                                    style.medium
                                                petBgThumb =
                                                    bg.medium
                                                activity.itemName =
                                                    "medium"
                                                width = 213
                                                height = 100
                                            }

                                            3 -> {
                                                petThumb =
                                                    style.large
                                                petBgThumb =
                                                    bg.large
                                                activity.itemName =
                                                    "large"
                                                width = 150
                                                height = width
                                            }

                                            else -> {
                                                petThumb = ""

                                                petBgThumb = ""
                                                height = 0
                                                // Height is assigned first, so width copies its 0.
                                                width = height
                                            }
                                        }
                                        previewData.also {
                                            it.width = width
                                            it.height = height
                                            it.style = petThumb
                                            it.background = petBgThumb
                                            // A status value of 0 sets the preview's
                                            // incubationSuccessful to true and gives it a bundled
                                            // drawable id: pet_try2_a_1 at level 0, otherwise
                                            // pet_try2_effective. Any other value sets it to false
                                            // and passes the pet's thumbnail URL instead.
                                            if (status.incubationSuccessful == 0) {
                                                val res =
                                                    if (pet.level == 0) R.drawable.pet_try2_a_1 else R.drawable.pet_try2_effective
                                                it.incubationSuccessful = true
                                                it.incubationSuccessfulId = res
                                            } else {
                                                it.incubationSuccessful = false
                                                it.thumbUrl = pet.thumbUrl
                                            }
                                        }
                                        activity.styleKey = style.key
                                        activity.backgroundKey = bg.key
                                        activity.petKey = pet.key
                                        activity.backgroundSelected = true
                                        // Runs only on the full-success path, after the keys and
                                        // backgroundSelected are set.
                                        activity.reportPetInstallSuccess()
                                        previewAssigned = true
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // A size mismatch keeps the empty preview
                    previewAssigned = true
                }
            }
        }
        // This covers a missing or empty list, a key with fewer than four parts, and any empty
        // lookup.
        if (!previewAssigned) {
            previewData = null
        }
    }
    widget.first?.list?.let {
        // With multipleSizeDisplay every item is added; otherwise only items matching the widget's
        // size are. For sizes [1, 2, 3] and widget size 2, only the size 2 item is added.
        for (detailItem in (if (activity.multipleSizeDisplay) {
            it
        } else {
            it.filter { item ->
                item.size == activity.myWidget.size
            }
        })) {
            widgetItems.add(detailItem)
        }
        // Walks every item, whatever the filter above kept. Items with a preview are stored in
        // sizeLabels under their size. The medium and large paths fall back to "" when preview is
        // null, and size 1 sets no path.
        for (item in it) {
            item.preview?.let {
                activity.sizeLabels.put(item.size, it)
            }
            when (item.size) {
                2 -> {
                    activity.mediumPreviewPath =
                        item.preview ?: ""
                }

                3 -> {
                    activity.largePreviewPath = item.preview ?: ""
                }
            }
        }
    }
    // Only this final call moves to Dispatchers.Main. The queries above run on whatever dispatcher
    // called this function.
    withContext(
        Dispatchers.Main
    ) {
        PreviewUpdateJob(
            widgetType, activity,
            previewData,
            widgetItems
        )
    }
}
