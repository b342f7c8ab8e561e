// Stand-in for kotlinx.coroutines' shrunk dispatcher holder (kg.e_2): c the IO dispatcher.
package kg

import kotlinx.coroutines.Dispatchers

object e_2 {
    @JvmField
    val c: kotlin.coroutines.CoroutineContext = Dispatchers.IO
}
