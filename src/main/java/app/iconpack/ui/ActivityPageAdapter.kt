/*
 * Every item holder is a HeaderSection whose adapter is set to activity, so activity must be
 * assigned before holders are created.
 */
package app.iconpack.ui

import androidx.fragment.app.FragmentActivity
import app.ui.base.BaseViewHolder

class ActivityPageAdapter : BaseItemAdapter() {

    override fun createItemHolder(position: Int): BaseViewHolder =
        HeaderSection().apply { adapter = activity }

    lateinit var activity: FragmentActivity

}
