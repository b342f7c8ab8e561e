package repository

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Records the coins of a share of the app. */
fun AddShareCoinsTask(amount: Int, completion: Continuation<*>?): suspend CoroutineScope.() -> Unit = {
    BasicsRepository.addReward(amount, BasicsRepository.BONUS_SHARE)
}

/** Records the coins of following the app's page. */
fun AddVideoCoinsTask(amount: Int, completion: Continuation<*>?): suspend CoroutineScope.() -> Unit = {
    BasicsRepository.addReward(amount, BasicsRepository.BONUS_FOLLOW)
}

/** Records the coins of joining the app's server. */
fun AddInviteCoinsTask(amount: Int, completion: Continuation<*>?): suspend CoroutineScope.() -> Unit = {
    BasicsRepository.addReward(amount, BasicsRepository.BONUS_JOIN)
}
