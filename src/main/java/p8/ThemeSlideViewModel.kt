package p8

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** The theme slide screen's view model (its list is ThemeSlideActivity.sourceBriefs). */
class ThemeSlideViewModel : ViewModel()

/** Makes the theme slide screen's view model. */
class ThemeSlideViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = ThemeSlideViewModel() as T
}
