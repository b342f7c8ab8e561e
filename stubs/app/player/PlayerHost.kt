// Stand-in for a video player SDK's host, its callback wrapper and controller (dispatch.TaskRunner
// type 25 hands the controller an install fragment).
package app.player

import app.ui.InstallFragment

class CallbackWrapper(@JvmField val target: Any?)

class PlayerHost {
    @JvmField var callback: Any? = null
}

interface PlayerController {
    fun handle(listener: InstallFragment)
}
