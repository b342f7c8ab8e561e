// Stand-in for Firebase Remote Config's exceptions: f_2 a throttled fetch, g_2 a server error.
package o9

open class f_2(message: String?) : Exception(message)

class g_2(val code: Int, message: String?, val reason: Int) : Exception(message)
