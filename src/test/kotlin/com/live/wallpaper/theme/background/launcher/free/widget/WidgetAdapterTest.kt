/*
 * Checks WidgetAdapter's picture slots. In the cases here, setItems leaves six entries, cutting
 * longer lists and padding shorter ones with empty strings, while count gives the filled ones. The
 * adapter sits in a laid-out RecyclerView so the session controller's onMove has real view holders
 * to swap.
 */
package com.live.wallpaper.theme.background.launcher.free.widget

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.clicks.WidgetAdapter
import app.iconpack.ui.SessionController
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class WidgetAdapterTest {
    @Test
    fun diyImageListKeepsSixSlotsAndDragSwapsTwo() {
        val adapter = WidgetAdapter()
        val list = RecyclerView(RuntimeEnvironment.getApplication())
        list.layoutManager = LinearLayoutManager(list.context)
        list.adapter = adapter
        // Seven items: the seventh, "g", is dropped.
        adapter.setItems(listOf("a", "b", "c", "d", "e", "f", "g"))
        assertEquals(listOf("a", "b", "c", "d", "e", "f"), adapter.items)
        // Two items become six, the last four empty; count is 2, so empty strings are not counted.
        adapter.setItems(listOf("a", "b"))
        assertEquals(listOf("a", "b", "", "", "", ""), adapter.items)
        assertEquals(2, adapter.count)

        val exactly = android.view.View.MeasureSpec.EXACTLY
        // Laid out at exactly 1080 × 2000 so holders exist for positions 0 and 1, which onMove
        // needs.
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, exactly), android.view.View.MeasureSpec.makeMeasureSpec(2000, exactly))
        list.layout(0, 0, 1080, 2000)
        // selected is cast to Lazy<SessionController> without a check and read through value.
        val controller = (adapter.selected as Lazy<SessionController>).value
        // Moving position 0 onto 1 swaps "a" and "b" and leaves the empty slots as they were.
        controller.onMove(list, list.findViewHolderForAdapterPosition(0)!!, list.findViewHolderForAdapterPosition(1)!!)
        assertEquals(listOf("b", "a", "", "", "", ""), adapter.items)
    }
}
