// Placeholder for src/main/java/app/ads/MultiRoleHandler.kt, built only while that file is left
// out (its roles need SDK internals): the handler's target, which the AI screen's exit dialog
// (AiDialog, AiCloseClickListener) reads as a field; type 10, a tap on the feedback form's picture
// list (its placeholder slot picks pictures), as that file handles it; showSwipeHint, which the DIY
// preview screen's banner names.
package app.ads

import com.live.wallpaper.theme.background.launcher.free.activity.FeedbackSubmitActivity
import com.live.wallpaper.theme.background.launcher.free.model.FeedbackUploadMode
import listener.OnItemClickListener

class MultiRoleHandler(target: Any?, val type: Int) : OnItemClickListener {
    @JvmField
    var target: Any? = target

    /** The ad's accidental-touch hint (type 9: the DIY preview screen's banner). */
    fun showSwipeHint() {}

    override fun onItemClicked(position: Int) {
        when (type) {
            10 -> {
                val activity = target as FeedbackSubmitActivity
                if ((activity.imageAdapter.items[position] as FeedbackUploadMode).isPlaceholder) {
                    FeedbackSubmitActivity.launchPicker(activity, true)
                }
            }
        }
    }
}
