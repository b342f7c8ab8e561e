// Placeholder for src/main/java/app/ui/dispatch/MultiDispatchListener.kt, built only while that
// file is left out (its kinds are mostly SDK callbacks): kind 16, a hot tag tapped on the search
// screen, is searched.
package app.ui.dispatch

import android.os.Bundle
import ads.revenue.EventReporter
import app.iconpack.ui.HotTagSection
import app.iconpack.ui.SearchHistoryListener
import app.ui2.SearchFragment

class MultiDispatchListener(val kind: Int, var target: Any?, extra: Any?) : SearchHistoryListener {
    constructor(target: Any?, kind: Int) : this(kind, target, null)

    override fun onHistoryItemClick(query: String) {
        val fragment = (target as HotTagSection).listener.target as SearchFragment
        if (fragment.activity != null) {
            fragment.search(query)
        }
        EventReporter.logEvent(Bundle().apply { putString("item", query) }, "A_SearchA_HotTag_onClick")
    }
}
