package app.ui2

import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import storage.DimenUtil

suspend fun CoroutineScope.applyCheckCoroutine(
    viewModel: ThemeInstallControlFragment,
    storageDir: String,
    ctx: FragmentActivity,
    expectedExpansionName: String
) {
    if (viewModel.destroyed) return
    val currentExpansion = DimenUtil.controlDir(ctx)
    val isValid = DimenUtil.matchesStorage(storageDir, currentExpansion, expectedExpansionName)
    // Storage is checked on the calling dispatcher. Only validateAction runs on Main, and nothing
    // runs once the view model is destroyed.
    withContext(Dispatchers.Main) { validateAction(viewModel, isValid, ctx) }
}
