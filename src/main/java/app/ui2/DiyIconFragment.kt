package app.ui2

import android.os.Bundle
import android.view.View
import app.iconpack.ui.DiyIconPackAdapter
import app.user.AppUtils
import app.util2.ListenerAdapter
import com.live.wallpaper.theme.background.launcher.free.R
import com.live.wallpaper.theme.background.launcher.free.db.entity.DiyIconPackEntity

/**
 * My icons: the DIY icon packs saved in diyIconPack, as cards of their first icons, after the
 * "new pack" card. A tapped card opens the pack in the DIY editor (ListenerAdapter kind 14); the new
 * pack card opens an empty one. The screen's edit button enters the delete mode: tapped cards are
 * picked, and the delete button (RefreshClickListener) deletes them after a confirm.
 */
class DiyIconFragment : BaseBillFragment() {
    private val adapter = DiyIconPackAdapter()

    /** CLOSE lists the packs; DELETE picks packs to delete. */
    val editMode: DialogAction get() = state

    override val dialogTitle: String get() = getString(R.string.delete_icon_pack_confirm)
    override val dialogMessage: String get() = getString(R.string.delete_icon_pack_confirm)

    fun listAdapter(): DiyIconPackAdapter = adapter

    fun listBinding() = binding

    /** The packs picked in delete mode. */
    fun selectedItems(): List<DiyIconPackEntity>? =
        adapter.items.filterIsInstance<DiyIconPackEntity>().filter { it.isSelected && it.key.isNotEmpty() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.adapter = adapter
        adapter.itemClickListener = ListenerAdapter(this, 14)::onItemClick
        binding.delete.setOnClickListener(RefreshClickListener(this, 0))
        loadData()
    }

    override fun onSecondaryAction() = enterDeleteMode(adapter::setSelectionMode, getString(R.string.delete_count, 0))

    override fun onPrimaryAction() = leaveDeleteMode(adapter::setSelectionMode)

    override fun loadData() {
        binding.progressBar.visibility = View.VISIBLE
        AppUtils.getDatabase().diyIconPackDao().observeAll().observe(viewLifecycleOwner) { packs ->
            binding.progressBar.visibility = View.GONE
            // Shown again after a delete (RefreshClickListener hides it while it runs).
            binding.recyclerView.visibility = View.VISIBLE
            adapter.submitList(packs.toMutableList())
            // In delete mode the button follows the picks, none after a delete.
            if (editMode == DialogAction.DELETE) selectedItems().orEmpty().size.let { picked ->
                binding.delete.isEnabled = picked > 0
                binding.delete.text = getString(R.string.delete_count, picked)
            }
            // The edit button is of use once there is a pack to delete.
            host?.invoke(packs.isNotEmpty())
            refreshList()
        }
    }

    override fun refreshList() {
        binding.noDataView.visibility = View.GONE
        adapter.notifyDataSetChanged()
    }
}
