// Stand-in for the ad SDK's asset loader (the MRAID scripts), reading the app's assets.
package assets

import android.content.Context
import java.io.IOException

class Resources(private val context: Context) {
    @Throws(IOException::class)
    fun load(name: String): String = context.assets.open(name).bufferedReader().use { it.readText() }
}
