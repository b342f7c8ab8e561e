// Stand-in for an SDK's background job (its work in perform()), as app.tasks2.SwitchRunnable
// kind 10 runs it. The app creates none.
package background

abstract class BackgroundTask {
    abstract fun perform()
}
