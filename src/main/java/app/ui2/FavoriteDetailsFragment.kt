package app.ui2

import androidx.fragment.app.Fragment

/** The favourites of one type, arg_type (smallest version; issue 15 fills the list). */
class FavoriteDetailsFragment : Fragment()
