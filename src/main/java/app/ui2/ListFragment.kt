package app.ui2

import androidx.fragment.app.Fragment

/**
 * One category's list page of a category pager (arguments list_key, list_type, list_position,
 * free_use). Its list is the content layer's.
 */
open class ListFragment : Fragment()
