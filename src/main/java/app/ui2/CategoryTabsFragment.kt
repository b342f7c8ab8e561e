package app.ui2

import androidx.fragment.app.Fragment
import app.iconpack.ui.CategoryPagerAdapter

/** A pager of categories whose tabs show each category's name. */
abstract class CategoryTabsFragment : Fragment() {
    lateinit var pagerAdapter: CategoryPagerAdapter
}
