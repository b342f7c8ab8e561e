// Stand-in for shrunk Compose node types (app.user.AppUtils.ComposeFactoryLayout): O_2 a holder
// reference, T_2 the applier that can host an Android view.
package t0

class O_2 {
    @JvmField
    var value: Any? = null
}

class T_2
