package app.ui2

import android.content.Context
import android.view.View
import app.storage.ControlApplier
import com.live.wallpaper.theme.background.launcher.free.model.SourceBrief
import files.ControlFiles
import java.io.File

/** The folder of the saved DIY design [key] ("" the folder of them all). */
fun Context.diyDir(key: String): File? = ControlFiles.getControlDir(this, key)

/** Deletes this file or folder with all it holds. */
fun File.deleteFile(): Boolean = deleteRecursively()

/** The applied design was deleted: the control center goes back to its own look. */
fun Context.reset() = ControlApplier.saveControl(this, null, true)

/** The DIY tab's designs were read: they are listed. */
@Suppress("FunctionName")
fun SaveDiyItemsCoroutine(fragment: DiyDownloadFragment, items: List<SourceBrief>) {
    fragment.getAdapter().setItems(items)
    fragment.binding.progressBar.visibility = View.GONE
    fragment.binding.noDataView.visibility = View.GONE
    fragment.binding.recyclerView.visibility = View.VISIBLE
    fragment.host?.invoke(true)
}

/** The DIY tab has no design (left): its empty state shows. */
@Suppress("FunctionName")
fun ClearDiyCoroutine(fragment: DiyDownloadFragment) {
    fragment.getAdapter().setItems(emptyList())
    fragment.binding.progressBar.visibility = View.GONE
    fragment.binding.recyclerView.visibility = View.GONE
    fragment.binding.noDataView.visibility = View.VISIBLE
    fragment.host?.invoke(false)
}
