package app.ui2

import app.user.AppUtils
import storage.DimenUtil
import com.live.wallpaper.theme.background.launcher.free.db.entity.DiyIconPackEntity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** RefreshClickListener's work: the picked DIY icon packs are deleted, rows and folders; the list follows the table. */
class SelectedItemsCoroutine(private val fragment: DiyIconFragment, private val packs: List<*>, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        val keys = packs.map { (it as DiyIconPackEntity).key }
        AppUtils.getDatabase().diyIconPackDao().delete(keys)
        keys.forEach { DimenUtil.getStorageDir(fragment.requireContext(), it).deleteRecursively() }
    }
}
