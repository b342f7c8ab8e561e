// Stand-in for a media player's shrunk component (H3.l_2) whose step app.tasks2.SwitchRunnable
// kind 2 runs. The app creates none.
package H3

class l_2 {
    fun T() {}
}
