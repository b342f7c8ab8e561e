/*
 * Lists category tabs for a ViewPager2. At construction it copies the categories from the pager's
 * adapter when that adapter is a CategoryPagerAdapter; otherwise the list stays empty until
 * categories is assigned. Each row shows the category name and is selected when its position
 * equals the pager's current page. Its clicks go to a SwitchClickListener with code 18, which
 * receives this adapter and the holder.
 */
package app.iconpack.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.ui2.GridDialogFragment
import app.dispatch3.SwitchClickListener
import com.live.wallpaper.theme.background.launcher.free.R
import com.live.wallpaper.theme.background.launcher.free.model.CategoryInfo
import java.util.Locale

class CategoryAdapter(
    val activity: FragmentActivity,
    val pager: ViewPager2,
    val dataSource: GridDialogFragment
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var categories: List<CategoryInfo> = emptyList()

    init {
        (pager.adapter as? CategoryPagerAdapter)?.categories?.let {
            categories = it
        }
    }

    override fun getItemCount(): Int = categories.size

    /**
     * Every row uses one layout, and its resource id doubles as the view type that
     * onCreateViewHolder inflates.
     */
    override fun getItemViewType(pos: Int): Int = R.layout.list_language_item

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val holder = viewHolder as CategoryViewHolder
        val item = categories[position]
        item.name?.let { name ->
            holder.titleView.text = name
            // Selection is set only at bind time, so the adapter must be rebound after the page
            // changes for the highlight to move.
            holder.itemView.isSelected = pager.currentItem == position
            holder.itemView.setOnClickListener(SwitchClickListener(18, this, holder))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        CategoryViewHolder(
            this, LayoutInflater.from(activity).inflate(viewType, parent, false), language
        )

    /**
     * This is declared below onCreateViewHolder but is still set during construction, before any
     * holder is created.
     */
    val language: String = Locale.getDefault().language
}
