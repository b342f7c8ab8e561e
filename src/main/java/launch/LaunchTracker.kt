package launch

import ads.revenue.EventReporter
import android.content.Intent
import android.os.Bundle
import app.model.SourceType
import com.live.wallpaper.theme.background.launcher.free.ThemeApplication
import extras.LaunchExtras

/**
 * The app's session: the running application once it has started in this process, null before.
 * The widgets' receivers and notifications do their work only within a session.
 */
object LaunchTracker {
    @JvmStatic
    val session: ThemeApplication?
        get() = ThemeApplication.instance

    /** Reports an applied resource ([type], [id], [name]) with the list entry its screen was opened from. */
    @JvmStatic
    fun track(intent: Intent, type: SourceType, id: String?, name: String?) {
        val bundle = Bundle()
        bundle.putString("type", type.name)
        bundle.putString("id", id)
        bundle.putString("name", name)
        bundle.putInt("entry", LaunchExtras.entryOf(intent))
        EventReporter.logEvent(bundle, "A_Apply_Success")
    }
}
