/*
 * Hides the loading view, shows the empty view and returns handler's setPrevEnabled(0) result, or
 * null without handler.
 */
package app.ui2

import android.view.View

internal suspend fun LoadingViewModel.loadingStateCoroutine(): Unit? {

    binding.loading.visibility = View.GONE
    binding.empty.visibility = View.VISIBLE
    return handler?.setPrevEnabled(0)
}
