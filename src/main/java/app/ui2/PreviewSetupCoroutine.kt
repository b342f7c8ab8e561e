/*
 * Builds the fragment's TeldeRioPreview from a preview config, restoring one pending savedState
 * first when present. Restored fields or applyPreviewConfig set the fragment's state, then a
 * TeldeRioUserConfig built from the effective config is applied to a new preview. That preview
 * replaces whatever the container held.
 */
package app.ui2

import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.elbelix.plugin.model.TeldeRioPreviewConfig
import com.elbelix.widget.wallpaper.centercontroller.models.TeldeRioUserConfig
import app.telderio.TeldeRioPreview
import app.ads.core.WidgetManager

internal suspend fun TeldeRioFragment.previewSetupCoroutine(
    config: TeldeRioPreviewConfig,
    activity: FragmentActivity
) {

    // Stops when the fragment has no view or is not added, since binding and the preview container
    // below need a live view.
    if (view == null || !isAdded) return

    // Keeps a copy of config rather than the passed instance.
    previewConfig = config.copy()

    val state = savedState
    if (state != null) {
        // Clearing savedState before restoring makes the saved values apply once; a later call
        // takes the applyPreviewConfig path.
        savedState = null
        shape = state.shape
        svgAlpha = state.svgAlpha
        svgBaseColor = TeldeRioPreviewConfig.normalizeColor(state.svgBaseColor)
        fontColor = TeldeRioPreviewConfig.normalizeColor(state.fontColor)
        // Falls back from the saved backgroundUri to the saved unblurredBackgroundUri to
        // config.background; with both saved URIs null the incoming config's background is used.
        background = state.backgroundUri ?: state.unblurredBackgroundUri ?: config.background
        unblurredBackground = state.unblurredBackgroundUri
        // Blur starts off even if the saved state was blurred; toggleBackground at the end
        // reapplies it once the preview is attached.
        isBackgroundBlurred = false
        status = state.status
        notifyBackgroundChanged()
    } else {
        applyPreviewConfig(config)
    }

    // After a restore the preview follows the restored fields, not config, with both colours
    // normalized again.
    val effectiveConfig = if (state != null) {
        TeldeRioPreviewConfig(
            shape,
            svgAlpha,
            TeldeRioPreviewConfig.normalizeColor(svgBaseColor),
            TeldeRioPreviewConfig.normalizeColor(fontColor),
            background
        )
    } else {
        config
    }

    WidgetManager.getInstance().getController()
    val userConfig = TeldeRioUserConfig(
        effectiveConfig.shape,
        effectiveConfig.svgColor(),
        effectiveConfig.fontColor,
        effectiveConfig.background
    )
    val preview = TeldeRioPreview(activity)
    preview.applyConfig(userConfig)

    previewView = preview

    (preview.parent as? ViewGroup)?.removeView(preview)

    // Emptying the container first leaves only this preview in it, so repeated calls replace the
    // preview instead of stacking views.
    binding.previewContainer.removeAllViews()
    binding.previewContainer.addView(
        preview,
        FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
    )

    if (state != null) {
        updateOpacityLabel()
        updateControls()
        // Reblurs only when the saved state was blurred, a non-empty unblurred URI exists and
        // hasCustomBackground() holds; otherwise the background stays unblurred.
        if (state.isBackgroundBlurred && !state.unblurredBackgroundUri.isNullOrEmpty() && hasCustomBackground()) {
            toggleBackground()
        }
    }
}
