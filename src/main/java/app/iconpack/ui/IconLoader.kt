/*
 * Loads an installed app's icon and label for a row, then shows them on the main thread only while
 * the row's owner is at least started and the view still waits for that package. The label comes
 * from a shared cache entry when that entry holds a non-empty one, and from the package manager
 * otherwise.
 */
package app.iconpack.ui

import android.graphics.drawable.Drawable
import android.widget.ImageView

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

import repository.ThemeLiveDataHolder
import apps.AppInfo as AppInfoEntry
import app.search.SearchBinding
import com.live.wallpaper.theme.background.launcher.free.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private val AppInfoEntry.packageName get() = pkgName
private val SearchBinding.title get() = label as android.widget.TextView?

suspend fun loadIcon(iconView: ImageView, pkgItem: AppInfoEntry, holder: ThemeItemHolder) {
    val ctx = iconView.context
    val pkg = pkgItem.packageName
    // An empty package name skips the lookup, so nothing is shown.
    val p: Pair<String, Drawable>? = if (pkg.isNotEmpty()) {
        try {
            val pi = ctx.getPackageManager().getApplicationInfo(pkg, 0)
            val drawableOriginal = pi.loadIcon(ctx.getPackageManager())

            // The shared cache is created on first use and stored back as the instance for later
            // calls.
            var cache = ThemeLiveDataHolder.instance
            if (cache == null) {
                cache = ThemeLiveDataHolder(2)
                ThemeLiveDataHolder.instance = cache
            }
            val rs = cache.getEntry(pkg)
            val label = if (rs != null && rs.label.length > 0) {
                rs.label
            } else {
                val labelOriginal = pi.loadLabel(ctx.getPackageManager()).toString()
                // A freshly loaded label is written into the cache entry when one exists, so the
                // next load for this package reuses it.
                rs?.label = labelOriginal
                labelOriginal
            }
            val pair = Pair<String, Drawable>(label, drawableOriginal)
            pair
        } catch (e: Throwable) {
            e.printStackTrace()
            null
        }
    } else {
        null
    }

    withContext(Dispatchers.Main) {
        if (!(holder.source as LifecycleOwner).lifecycle.currentState
                .isAtLeast(Lifecycle.State.STARTED)
        ) return@withContext
        // Recycled views carry the package they now wait for as a tag, so a late result for an
        // older package is dropped.
        if (iconView.getTag(R.id.pkg_item_load_target) == pkgItem.packageName) {
            p?.let { p ->
                iconView.setImageDrawable(p.second)
                (holder.binding as SearchBinding?)?.title
                    ?.let { tv -> tv.setText(p.first) }
            }
        }
    }

}
