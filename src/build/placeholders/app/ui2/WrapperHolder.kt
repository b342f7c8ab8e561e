// Placeholder for src/main/java/app/ui2/WrapperHolder.kt, built only while that file is left out
// (its kinds are mostly SDK callbacks): the search screen's rows take one as their listener, with
// the search fragment as its target.
package app.ui2

class WrapperHolder(val kind: Int, flag: Boolean) {
    var target: Any? = null

    /** The target, as DispatchClickListener kind 7 reads it (the fragment host of a theme row). */
    val router: Any? get() = target

    constructor(value: Any?, kind: Int) : this(kind, false) {
        target = value
    }
}
