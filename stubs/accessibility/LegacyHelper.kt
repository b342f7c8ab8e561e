// Stand-in for an accessibility-compat helper pair (the legacy and API 26 node providers) and its
// node type, kept under these names: app.ui2.WrapperHolder kind 19 creates one for its host.
package accessibility

class Item

open class LegacyHelper(@JvmField val host: Any)

class LegacyHelperV26(host: Any) : LegacyHelper(host)
