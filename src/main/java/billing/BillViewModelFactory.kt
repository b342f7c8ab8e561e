/*
 * Answers every create call with a new BillingViewModel, whatever class is asked for.
 */
package billing

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** Makes the screens' BillingViewModel. */
class BillViewModelFactory(val kind: Int = 0) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = BillingViewModel() as T
}
