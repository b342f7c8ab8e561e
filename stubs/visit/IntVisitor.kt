// Stand-in for an SDK's (obfuscated) visitor of int values, which app/ui/Dispatcher implements to
// join them into a list.
package visit

class IntSource

fun interface IntVisitor {
    fun visit(eventId: IntSource?, value: Int)
}
