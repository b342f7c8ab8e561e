package app.ui2

import android.view.View

/**
 * Another version's list-loading state (not in the first commit; only LoadingStateCoroutine reads
 * it): the list's loading and empty views, and the [handler] told how many items can be stepped
 * back through.
 */
class LoadingViewModel(val binding: Views, val handler: PrevHandler?) {
    class Views(val loading: View, val empty: View)

    fun interface PrevHandler {
        fun setPrevEnabled(count: Int)
    }
}
