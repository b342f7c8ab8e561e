package com.live.wallpaper.theme.background.launcher.free.start

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.live.wallpaper.theme.background.launcher.free.content.TestServer
import contentserver.ContentServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * The README's start command (`mvn -B -Pstart test`): launches the app's launcher activity as the
 * manifest declares it, follows the screens it starts until one stays, then prints the visible
 * texts of that screen (and of a dialog over it) and writes a PNG of it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppLauncher {

    @Test
    fun start() {
        beforeLaunch()
        val home = launchFromLauncher()
        // The home tab's categories come from the content server on a background thread.
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end && visibleTexts(home.window.decorView).none { it == "Cute" }) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        println("Screen: ${home.javaClass.name}")
        visibleTexts(home.window.decorView).forEach { println("  $it") }
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { dialog ->
            println("Dialog over it:")
            visibleTexts(dialog.window!!.decorView).forEach { println("  $it") }
        }
        println("PNG: ${screenshot(home, "start-home.png")}")
        server?.stop()
    }

    private var server: ContentServer? = null

    /** Hook run before the app starts: the stand-ins that the app talks to are started here. */
    private fun beforeLaunch() {
        server = TestServer.start()
    }

    companion object {
        /**
         * Starts the activity of the launcher intent (MAIN/LAUNCHER from the manifest) and each
         * activity it starts in turn, letting the main looper run, and returns the last one.
         */
        fun launchFromLauncher(): Activity {
            val context = RuntimeEnvironment.getApplication()
            var intent: Intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
            var activity: Activity
            while (true) {
                val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
                activity = Robolectric.buildActivity(cls, intent).setup().get()
                val next = waitForNextActivity(activity) ?: break
                intent = next
            }
            return activity
        }

        /** The next activity that [activity] starts within the splash's longest wait, or null. */
        fun waitForNextActivity(activity: Activity): Intent? {
            val looper = shadowOf(Looper.getMainLooper())
            repeat(60) {
                looper.idle()
                shadowOf(activity).nextStartedActivity?.let { return it }
                looper.idleFor(java.time.Duration.ofMillis(100))
                // Real time for the work that runs on other threads (ad loads, the deep-link read).
                Thread.sleep(10)
            }
            return null
        }

        fun visibleTexts(view: View): List<String> = when {
            !view.isShown -> emptyList()
            view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
            view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
            else -> emptyList()
        }

        fun screenshot(activity: Activity, name: String): File {
            val root = activity.window.decorView.rootView
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            val out = File(System.getProperty("screenshot.dir", "target"), name)
            out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            return out
        }
    }
}
