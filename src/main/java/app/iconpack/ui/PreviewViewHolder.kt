package app.iconpack.ui

import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * A page of PreviewAdapter: the bound model (item), the scope its background blur runs in, and the
 * Glide target that loads that blur.
 */
class PreviewViewHolder(val adapter: PreviewAdapter, val binding: ActivityFavoritesBinding) :
    RecyclerView.ViewHolder(binding.root) {
    var item: Any? = null
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    var target: BlurImageTarget? = null
}
