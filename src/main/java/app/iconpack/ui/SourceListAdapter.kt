/*
 * Builds every row as a ThemeItemHolder given the view's lifecycle owner, whatever the view type.
 */
package app.iconpack.ui

import androidx.lifecycle.LifecycleOwner

import app.ui.base.BaseViewHolder

class SourceListAdapter(val viewLifecycleOwner: LifecycleOwner) : BaseItemAdapter() {

    override fun createDelegate(viewType: Int): BaseViewHolder {
        return ThemeItemHolder(viewLifecycleOwner)
    }
}
