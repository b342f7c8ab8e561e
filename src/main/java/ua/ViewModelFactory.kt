package ua

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** Makes the AI screen's view models; kind 0 is its AiViewModel. */
class ViewModelFactory(private val application: Application, private val kind: Int) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = when (kind) {
        0 -> AiViewModel(application) as T
        else -> throw IllegalArgumentException("kind $kind")
    }
}
