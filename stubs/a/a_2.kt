// Stand-in for a shrunk Compose modifier helper (app.user.AppUtils.ComposeFactoryLayout: the
// pointer-input modifier).
package a

object a_2 {
    @JvmStatic
    fun L(modifier: Z.k, enabled: Boolean, block: Any?): Z.k = modifier

    /** The Moloco tracking request builder's source (see C4.n_2): here the value given. */
    @JvmStatic
    fun c(value: Any?): Any? = value
}
