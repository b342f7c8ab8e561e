package app.listeners

import app.iconpack.ui.HistorySection
import app.iconpack.ui.SearchHistoryListener
import app.ui2.SearchFragment
import ads.revenue.EventReporter
import android.os.Bundle

/** Tag taps of the search screen's rows; kind 9: a recent key of [target] (a HistorySection) is searched again. */
class TagClickListener(private val target: Any, private val kind: Int) : SearchHistoryListener {
    override fun onHistoryItemClick(query: String) {
        if (kind == 9) {
            val section = target as HistorySection
            (section.listener.target as SearchFragment).search(query)
            EventReporter.logEvent(Bundle().apply { putString("item", query) }, "A_SearchA_History_onClick")
        }
    }
}
