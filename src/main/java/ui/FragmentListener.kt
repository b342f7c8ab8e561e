package ui

import app.ui2.BaseBillFragment

/** A screen that hosts a BaseBillFragment list: told of the fragment once its list is set up. */
interface FragmentListener {
    fun setFragmentListener(fragment: BaseBillFragment)
}
