package app.ads

import android.content.Context
import android.view.View
import com.live.wallpaper.theme.background.launcher.free.activity.ControlActivity
import com.live.wallpaper.theme.background.launcher.free.activity.FeedbackSubmitActivity
import com.live.wallpaper.theme.background.launcher.free.activity.IconPackDiyActivity
import com.live.wallpaper.theme.background.launcher.free.activity.WidgetDiyActivity
import databinding.ControlInstallBinding
import files.FileHelper
import java.io.File

// MultiRoleHandler was merged from another version of the app: the members it calls on its
// screens under that version's names, joined to this version's members.

/**
 * Type 8: this version's install screen hands its banner's tap to pushAdDelegateValue, not to the
 * handler, and has no swipe hint: the hint stays off and its layout holds no hint view.
 */
internal val ControlActivity.swipeHintEnabled: Boolean get() = false

internal val ControlInstallBinding.swipeHintView: View? get() = null

/** Type 10: the feedback form's picture list, and its picture picker. */
internal fun FeedbackSubmitActivity.getUploadAdapter() = imageAdapter

internal fun FeedbackSubmitActivity.Companion.pickImage(activity: FeedbackSubmitActivity, image: Boolean) =
    FeedbackSubmitActivity.launchPicker(activity, image)

/** The other types' tap on the DIY widget's picture list: its size, the slot picked, the preview. */
internal val WidgetDiyActivity.sizeType: Int get() = widgetSize

internal var WidgetDiyActivity.selectedPosition: Int
    get() = pendingImageIndex
    set(value) {
        pendingImageIndex = value
    }

/** The picked picture's file, named after the design. */
internal val WidgetDiyActivity.imageFileName: String get() = "$themeKey.jpg"

internal fun WidgetDiyActivity.previewImage(path: String) = loadPreview(path)

internal fun FileHelper.createImageFile(context: Context, name: String): File = createCacheFile(context.cacheDir, name)!!

/** onCancel: this version's icon pack editor keeps no draft, so leaving it finishes the screen. */
internal fun IconPackDiyActivity.exitEditor(save: Boolean, finish: Boolean) = finish()
