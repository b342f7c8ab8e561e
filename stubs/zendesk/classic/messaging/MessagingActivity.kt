// Stand-in for the Zendesk classic messaging screen (zendesk.classic.messaging.MessagingActivity):
// there is no support chat here. b is the screen's messaging view model slot, which the SDK fills;
// ActionDispatcher kind 0x1 hands it back.
package zendesk.classic.messaging

import androidx.appcompat.app.AppCompatActivity

open class MessagingActivity : AppCompatActivity() {
    @JvmField var b: Any? = null
}
