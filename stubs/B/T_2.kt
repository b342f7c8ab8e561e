// Stand-in for a shrunk lambda class (app.user.AppUtils.ComposeFactoryLayout: kind 2, the
// nested-scroll modifier's factory).
package B

class T_2(@JvmField val kind: Int, @JvmField val a: Any?, @JvmField val b: Any?)
