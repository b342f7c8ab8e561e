// Stand-in for a shrunk lambda class (app.user.AppUtils.ComposeFactoryLayout: kind 4, the
// holder's saveable state provider).
package E

class F_2(@JvmField val registry: Any?, @JvmField val key: String, @JvmField val holderRef: Any?, @JvmField val kind: Int)
