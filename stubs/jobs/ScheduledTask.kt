// Stand-in for an SDK's scheduled job (its work in perform()), as app.tasks2.SwitchRunnable
// kind 28 runs it. The app creates none.
package jobs

abstract class ScheduledTask {
    abstract fun perform()
}
