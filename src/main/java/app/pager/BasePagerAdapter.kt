package app.pager

import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/** Base of the app's fragment pagers. */
abstract class BasePagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity)
