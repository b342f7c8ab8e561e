/*
 * Loads the application icon for the item's packageName from PackageManager on the caller's
 * dispatcher. The icon, or null, is then passed to ApplyIconDrawableJob on the main thread.
 */
package app.iconpack.ui

import app.iconpack.ui.IconPackViewHolder2 as IconPickerHost
import app.coroutine.SuspendJob
import android.widget.ImageView
import app.iconpack.model.IconItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class LoadAppIconJob(
    private val imageView: ImageView,
    private val iconFile: IconItem,
    private val host: IconPickerHost,
    private val position: Int
) : SuspendJob {

    override suspend fun execute() {
        val context = imageView.context
        val drawable = if (!iconFile.packageName.isNullOrEmpty()) {
            // A package that is not installed makes getApplicationInfo throw. The error is printed
            // and becomes a null drawable, which leads to the placeholder.
            val result = runCatching {
                context.packageManager.getApplicationInfo(iconFile.packageName!!, 0)
                    .loadIcon(context.packageManager)
            }
            result.onFailure { it.printStackTrace() }
            result.getOrNull()
        } else null

        withContext(Dispatchers.Main) {
            ApplyIconDrawableJob(host, imageView, iconFile, drawable, position).execute()
        }
    }
}
