package app.dispatch3

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope
import app.viewmodel.ResourceViewModel
import kotlinx.coroutines.launch

/**
 * The reward of a rewarded unlock: the unlock row for [resourceKey] is written, then [onSuccess]
 * runs and the trigger is enabled again.
 */
class RewardFlow(
    val activity: FragmentActivity,
    val resourceViewModel: ResourceViewModel,
    val resourceKey: String,
    val onEnabled: (Boolean) -> Unit,
    val onSuccess: () -> Unit
) : UnlockAction {
    override fun invoke() {
        resourceViewModel.viewModelScope.launch {
            ResourceViewModel.insertWatermark(resourceKey)
            onSuccess()
            onEnabled(true)
        }
    }
}
