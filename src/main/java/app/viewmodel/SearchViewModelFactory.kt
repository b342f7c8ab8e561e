/*
 * Lets a ViewModelProvider build a SearchSourceViewModel with a source type and keyword, which a
 * no-argument factory cannot supply.
 */
package app.viewmodel

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.model.SourceType

class SearchViewModelFactory(private val application: Application, private val sourceType: SourceType, private val keyword: String?) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return SearchSourceViewModel(application, sourceType, keyword) as T
    }
}
