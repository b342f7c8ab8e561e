// Placeholder for src/main/java/app/ui2/WrapperHolder.kt, built only while that file is left out
// (its kinds are mostly SDK callbacks): the search screen's rows take one as their listener, with
// the search fragment as its target.
package app.ui2

class WrapperHolder(val kind: Int, flag: Boolean) {
    var target: Any? = null

    constructor(value: Any?, kind: Int) : this(kind, false) {
        target = value
    }
}
