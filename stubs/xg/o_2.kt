// Stand-in for an obfuscated kotlinx.serialization JSON encoder (its polymorphic writer N and the
// class discriminator list a), named by WidgetUpdateHandler kind 12, which only that SDK constructs.
package xg

import kotlinx.serialization.json.b_2

open class o_2(@JvmField val a: List<Any?>) {
    open fun N(discriminator: String, element: b_2) {}
}
