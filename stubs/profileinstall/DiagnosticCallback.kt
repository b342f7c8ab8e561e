// Stand-in for the profile installer's diagnostics callback (androidx.profileinstaller), in the form
// ControllerDispatcher implements it.
package profileinstall

import java.io.Serializable

interface DiagnosticCallback {
    fun onResultReceived(code: Int, data: Serializable?)

    fun onProfileCompressed()
}
