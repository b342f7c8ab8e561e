/*
 * Supplies one ListFragment page per entry in categories, with the tab title taken from that
 * category's name and the same tab icon for every page. Each page's arguments carry the category
 * key, its SourceType name, the page position and the freeUse flag given at construction. Set
 * categories before the pager asks for pages, because the item count and every lookup read it
 * directly.
 */
package app.iconpack.ui

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.pager.BasePagerAdapter
import app.model.SourceType
import app.ui2.ListFragment
import com.live.wallpaper.theme.background.launcher.free.model.CategoryInfo

class CategoryPagerAdapter(
    activity: FragmentActivity,
    type: SourceType,
    private val freeUse: Boolean
) : BasePagerAdapter(activity) {

    var categories = emptyList<CategoryInfo>()

    /** The tab title of the page at [position]: its category's name. */
    fun getPageTitle(position: Int): CharSequence? = categories[position].name

    /** The tab icon of the page at [position]. */
    fun getPageIcon(position: Int): Int = com.live.wallpaper.theme.background.launcher.free.R.drawable.tab_icon

    override fun getItemCount(): Int {
        return categories.size
    }

    override fun createFragment(position: Int): Fragment {
        val category = categories[position]
        val fragment = ListFragment()
        fragment.arguments = Bundle().apply {
            putString("list_key", category.key)
            // fromType maps the category's raw type to a SourceType, and the page receives that
            // enum's name.
            putString("list_type", SourceType.fromType(category.type).name)
            putInt("list_position", position)
            putBoolean("free_use", freeUse)
        }
        return fragment
    }
}
