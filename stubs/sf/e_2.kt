// Stand-in for the HTTP client's shrunk plugin registry (sf.e_2), DispatchFunction kind 7: e puts
// a plugin's data under its key.
package sf

class e_2 {
    private val values = HashMap<Any, Any?>()

    fun e(key: Any, value: Any?) {
        values[key] = value
    }
}
