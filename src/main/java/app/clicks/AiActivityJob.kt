package app.clicks

import com.live.wallpaper.theme.background.launcher.free.activity.AIActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** The AI screen's next poll of its picture job, as app.tasks2.SwitchRunnable kind 3 launches it. */
internal class AiActivityJob(
    private val activity: AIActivity,
    completion: Continuation<Any?>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.model.fetchImageResult(activity)
    }
}
