package app.clicks

import app.weather.DetailLauncher
import com.live.wallpaper.theme.background.launcher.free.activity.WidgetEditActivity
import festival.FestivalData
import java.util.Calendar
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The widget editor's start: the widget's size entry of its package and the festival dates, then the preview. */
class LoadDatesCoroutine(private val activity: WidgetEditActivity, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.detailItem = DetailLauncher.readDetail(activity, activity.myWidget)
        FestivalData.load(Calendar.getInstance().get(Calendar.YEAR))
        withContext(Dispatchers.Main) { activity.refreshViews() }
    }
}
