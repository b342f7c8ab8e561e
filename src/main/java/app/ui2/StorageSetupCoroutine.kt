/*
 * Starts storage setup for the fragment's storage key and expansion path into the storage root
 * when checkStorageDir returns false, and does nothing when it returns true. Setup results go to a
 * StorageCallback built with that root and activity.
 */
package app.ui2

import androidx.fragment.app.FragmentActivity
import callback.StorageCallback
import kotlinx.coroutines.CoroutineScope
import storage.DimenUtil
import storage.StorageSetupHelper

suspend fun CoroutineScope.storageSetupCoroutine(
    viewModel: ThemeInstallControlFragment,
    ctx: FragmentActivity
) {
    if (viewModel.checkStorageDir()) return
    val targetDir = DimenUtil.getStorageRoot(ctx)
    // Set before setup starts, so any StorageCallback invocation already sees skipNextResume as true.
    viewModel.skipNextResume = true
    StorageSetupHelper.setup(
        ctx.applicationContext,
        viewModel.storageKey,
        viewModel.expansionPath,
        targetDir,
        StorageCallback(viewModel, targetDir, ctx, 14)
    )
}
