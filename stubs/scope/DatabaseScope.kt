// Stand-in for Room's query scope (utils.AppUtils.getTransactionContext): the context queries run in.
package scope

import kotlin.coroutines.CoroutineContext

class DatabaseScope(@JvmField val context: CoroutineContext)
