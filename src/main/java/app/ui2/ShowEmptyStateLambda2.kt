package app.ui2

import android.view.View
import android.widget.ProgressBar
import com.live.wallpaper.theme.background.launcher.free.ui.view.ListNoDataView
import kotlinx.coroutines.CoroutineScope
import app.ui2.BaseBillFragment

/**
 * 显示空状态
 */
class ShowEmptyStateLambda2(
    val fragment: BaseBillFragment
) : suspend (CoroutineScope) -> Unit? {

    /**
     * Hides the progress bar and shows the empty view. Returns null when there is no host (the
     * screen's edit button).
     */
    override suspend fun invoke(scope: CoroutineScope): Unit? {
        val loading: View = fragment.binding.loading as ProgressBar
        loading.visibility = View.GONE
        val empty: View = fragment.binding.empty as ListNoDataView
        empty.visibility = View.VISIBLE

        return fragment.host?.invoke(false)
    }
}
