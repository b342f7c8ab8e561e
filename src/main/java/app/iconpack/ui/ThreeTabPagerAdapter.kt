/*
 * Backs a three-page pager with ThemeListFragment instances created once at construction, each
 * given a name argument of 1, 2 or 3. createFragment returns the same instance for a position
 * every time.
 */
package app.iconpack.ui

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.pager.BasePagerAdapter
import app.ui2.ThemeListFragment

class ThreeTabPagerAdapter(fa: FragmentActivity) : BasePagerAdapter(fa) {

    val fragments: List<Fragment> = listOf(
        ThemeListFragment().apply { arguments = Bundle().apply { putString("name", "1") } },
        ThemeListFragment().apply { arguments = Bundle().apply { putString("name", "2") } },
        ThemeListFragment().apply { arguments = Bundle().apply { putString("name", "3") } }
    )

    override fun getItemCount(): Int = 3
    override fun createFragment(position: Int): Fragment = fragments[position]
}
