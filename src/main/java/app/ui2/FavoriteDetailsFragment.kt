package app.ui2

import android.os.Bundle
import android.view.View
import app.clicks.DispatchClickListener
import app.iconpack.ui.ItemHolderFactory
import app.model.SourceType
import app.ui.dispatch2.ItemUnlockListener
import app.viewmodel.FavoriteModel
import com.live.wallpaper.theme.background.launcher.free.db.entity.toSourceBrief
import com.live.wallpaper.theme.background.launcher.free.ui.view.ListNoDataView

/**
 * The favourites' details page (FavoritesDetailsActivity's content): the favourites of one type
 * (argument arg_type, a SourceType value; themes with big themes) as a grid. A tapped favourite
 * opens its screen (ItemUnlockListener kind 6); one unfavourited there leaves the grid. With none
 * left, the empty view's button (DispatchClickListener's last kind) opens the home screen and
 * closes the page.
 */
class FavoriteDetailsFragment : BaseBillFragment() {
    val sourceType: SourceType by lazy { SourceType.fromValue(requireArguments().getInt("arg_type", SourceType.NO_VALUE.value)) }

    private val adapter by lazy { ItemHolderFactory(sourceType, 1) }

    val mode: DialogAction get() = state

    override val dialogTitle: String get() = SourceType.getTitle(sourceType.value, requireContext())

    /** The event prefix (eventPrefix) of this page. */
    override val dialogMessage: String get() = "A_Favorite_${sourceType.name}"

    fun listAdapter(): ItemHolderFactory = adapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.adapter = adapter
        adapter.itemClickListener = ItemUnlockListener(this, 6)::onItemClick
        (binding.noDataView as ListNoDataView).setButtonOnClickListener(DispatchClickListener(this, 29))
        loadData()
    }

    override fun loadData() {
        FavoriteModel.observeFavorites().observe(viewLifecycleOwner) { list ->
            adapter.setItems(list.filter {
                if (sourceType == SourceType.THEME) it.type == SourceType.THEME.value || it.type == SourceType.BIG_THEME.value
                else it.type == sourceType.value
            }.map { it.toSourceBrief() })
            refreshList()
        }
    }

    override fun refreshList() {
        binding.noDataView.visibility = if (adapter.items.isEmpty()) View.VISIBLE else View.GONE
        adapter.notifyDataSetChanged()
    }
}
