// Stand-in for an SDK's text-dialog listener (text received or dismissed), kept under this name;
// app.util2.ListenerAdapter implements it.
package app.ui.dispatch2

interface DialogButtonListener {
    fun onTextReceived(text: String)

    fun onTextDismissed(text: String?)
}
