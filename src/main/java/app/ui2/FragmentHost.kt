package app.ui2

/** The search screen's fragment, as SearchActivity hosts it (see SearchFragment). */
class FragmentHost : SearchFragment()
