// Stand-in: an SDK's function interface (obfuscated in the first commit): maps one value.
package batch

interface BatchCallback {
    fun apply(gravity: Any?): Any?
}
