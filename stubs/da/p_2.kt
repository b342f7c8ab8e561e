// Stand-in for a shrunk lambda class (app.user.AppUtils: kind 16, the context-version factory).
package da

class p_2(@JvmField val kind: Int, @JvmField val name: String?, @JvmField val extractor: Any?)
