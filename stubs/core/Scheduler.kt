// Stand-in for the support-chat SDK's observer sink that app.messaging's observers hand values to.
package core

object Scheduler {
    @JvmStatic
    fun handle(value: Any?) {}
}
