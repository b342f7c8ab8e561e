// Stand-in for the analytics SDK's report call that the update banner makes; reports nothing.
package analytics

object AnalyticsLogger {
    @JvmStatic
    fun report(data: Any?, flag: Boolean, kind: Int) {}
}
