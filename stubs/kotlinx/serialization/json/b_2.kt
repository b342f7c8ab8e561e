// Stand-in for an obfuscated kotlinx-serialization-json element (JsonElement), which
// WidgetUpdateHandler's JSON kinds (12 and else) pass on; only that SDK constructs them.
package kotlinx.serialization.json

open class b_2
