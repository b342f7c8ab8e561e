// Placeholder for src/main/java/app/util2/ListenerAdapter.kt, built only while that file is left
// out (its kinds are mostly SDK callbacks): the search screen's recommended categories load their
// next page through the one they are given (its target, the search fragment).
package app.util2

class ListenerAdapter(val kind: Int) {
    var target: Any? = null

    constructor(target: Any?, kind: Int) : this(kind) {
        this.target = target
    }
}
