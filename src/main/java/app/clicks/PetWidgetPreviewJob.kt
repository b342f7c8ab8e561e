/*
 * Looks up a pet status row by key and takes the first pet of that status's type. It then picks
 * the style and background keys for the requested size code and fetches their rows. Glide loads
 * the size-specific style and background images, plus a local drawable or the pet's thumbnail,
 * into the install activity's preview views, all with the activity's corner radius. Any empty
 * query result returns before the activity is touched. The chosen keys and the ready flag are
 * stored only after all three loads are requested, and then applyPreview is called.
 */
package app.clicks

import app.data.DataQueries
import app.dispatch.ListUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.live.wallpaper.theme.background.launcher.free.R
import com.live.wallpaper.theme.background.launcher.free.activity.Try2InstallWidgetActivity
import com.live.wallpaper.theme.background.launcher.free.model.WidgetDetailItem
import kotlin.jvm.internal.Ref

internal suspend fun PetWidgetPreviewJob(
    userIdRef: Ref.ObjectRef<*>,
    petKey: String,
    sizeItem: WidgetDetailItem,
    activity: Try2InstallWidgetActivity
) {
    val keyRows = DataQueries.petStatuses(ListUtils.asList(arrayOf(petKey)))
    val matchedStatuses = keyRows
    // An unknown petKey gives an empty list, so the job returns with no view or field changes.
    if (matchedStatuses.isEmpty() || keyRows.isEmpty()) return
    val status = matchedStatuses.first()
    // Only the first pet of the status's type is used, in the order petsOfType returns them.
    val petRows = DataQueries.petsOfType(status.petType)
    if (petRows.isEmpty()) return
    val pet = petRows.first()
    // Size codes: 1 = small, 2 = medium, 3 = large
    val closestSizeKey = when (sizeItem.size) {
        1 -> {
            status.smallWidgetStyle to status.smallWidgetBackground
        }

        2 -> {
            status.mediumWidgetStyle to status.mediumWidgetBackground
        }

        3 -> {
            status.largeWidgetStyle to status.largeWidgetBackground
        }

        else -> "" to ""
    }
    val widgetStyle = DataQueries.widgetStyles(ListUtils.asList(arrayOf(closestSizeKey.first)))
    val widgetBg = DataQueries.widgetBackgrounds(ListUtils.asList(arrayOf(closestSizeKey.second)))
    if (widgetStyle.isEmpty() || widgetBg.isEmpty()) return
    val style = widgetStyle.first()
    val bg = widgetBg.first()
    val petThumb: String
    val petBgThumb: String
    // The same size code selects the image URLs and the label, so size 2 gives style.medium,
    // bg.medium and "medium". In the else branch both URLs are empty and sizeLabel is left as it
    // was.
    when (sizeItem.size) {
        1 -> {
            petThumb = style.small
            petBgThumb = bg.small
            activity.sizeLabel = "small"
        }

        2 -> {
            petThumb = style.medium
            petBgThumb = bg.medium
            activity.sizeLabel = "medium"
        }

        3 -> {
            petThumb = style.large
            petBgThumb = bg.large
            activity.sizeLabel = "large"
        }

        else -> {
            petThumb = ""
            petBgThumb = ""
        }
    }
    Glide.with(activity)
        .load(petThumb)
        .transform(RoundedCorners(activity.cornerRadius))
        .into(activity.binding.content.styleView)
    Glide.with(activity)
        .load(petBgThumb)
        .transform(RoundedCorners(activity.cornerRadius))
        .into(activity.binding.content.backgroundView)
    // A status value of 0 shows a bundled drawable chosen by pet level: level 0 gives
    // pet_try2_a_1, and any other level gives pet_try2_effective. Any other status value loads the
    // pet's thumbnail URL.
    if (status.incubationSuccessful == 0) {
        val res =
            if (pet.level == 0) R.drawable.pet_try2_a_1 else R.drawable.pet_try2_effective
        Glide.with(activity)
            .load(res)
            .transform(RoundedCorners(activity.cornerRadius))
            .into(activity.binding.content.incubationView)
    } else {
        Glide.with(activity)
            .load(pet.thumbUrl)
            .transform(RoundedCorners(activity.cornerRadius))
            .into(activity.binding.content.incubationView)
    }
    // The keys and ready are set before applyPreview, so applyPreview sees the full selection.
    activity.styleKey = style.key
    activity.backgroundKey = bg.key
    activity.incubationKey = pet.key
    activity.ready = true
    activity.applyPreview()
}
