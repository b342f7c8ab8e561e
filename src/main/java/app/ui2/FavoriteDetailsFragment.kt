package app.ui2

import androidx.fragment.app.Fragment

/**
 * The favourites' details page (FavoritesDetailsActivity's content); its back action
 * (DispatchClickListener's last kind) opens the home screen and closes the page.
 */
class FavoriteDetailsFragment : Fragment()
