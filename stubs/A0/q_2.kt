// Stand-in for a shrunk Compose lambda class (app.user.AppUtils.ComposeFactoryLayout: the node
// factory of kind 17).
package A0

class q_2(@JvmField val target: Any?, @JvmField val kind: Int)
