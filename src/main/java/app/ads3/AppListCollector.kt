package app.ads3

import collectors.ForwardingCollector
import app.ads4.JumpTargetResolver as ConfigLiveData
import androidx.lifecycle.asFlow

import kotlinx.coroutines.CoroutineScope

class AppListCollector(val owner: AppListHost) {

    // Never returns: the jump targets (a LiveData, as a flow) are collected until the coroutine is cancelled.
    suspend operator fun invoke(scope: CoroutineScope) {
        // Each update is forwarded to owner through ForwardingCollector kind 9.
        ConfigLiveData.liveData.asFlow().collect(ForwardingCollector(owner, 9))
    }

}
