package viewmodel

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Builds the app's view models that take the Application (FavoriteModel, ResourceViewModel,
 * ThemeInstallViewModel...). [kind] names the model a caller asks for; the class asked for decides.
 */
class ViewModelFactory(private val application: Application, private val kind: Int = 0) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        modelClass.getConstructor(Application::class.java).newInstance(application)
}
