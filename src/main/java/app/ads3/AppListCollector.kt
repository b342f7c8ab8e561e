package app.ads3

import collectors.ForwardingCollector
import config.ConfigLiveData

import kotlinx.coroutines.CoroutineScope

class AppListCollector(val owner: AppListHost) {

    // Never returns: the shared flow is collected until the coroutine is cancelled.
    suspend operator fun invoke(scope: CoroutineScope) {
        // Each update is forwarded to owner through ForwardingCollector kind 9.
        ConfigLiveData.updates.collect(ForwardingCollector(owner, 9))
    }

}
