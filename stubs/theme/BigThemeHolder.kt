// Stand-in for an SDK singleton whose provider SwitchInvoker token 21 calls; nothing runs it.
package theme

object BigThemeHolder {
    @JvmField
    val provider: () -> Any? = { null }
}
