package app.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel

/** The base of the view models that read and write the app database (ResourceViewModel, FavoriteModel). */
open class ThemeResourceLoader(application: Application) : AndroidViewModel(application)
