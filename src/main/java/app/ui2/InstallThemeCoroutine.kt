/*
 * Calls the view model's installTheme for a theme off the main thread, then reports the theme
 * installed on the main thread only if that call did not throw.
 */
package app.ui2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun IconPackFragment.installTheme(themeId: Int) {
    CoroutineScope(Dispatchers.Default).launch {

        val vm = model

        // ✅ 调用 installTheme 安装主题
        val paid = runCatching { vm.installTheme(themeId, key) }.isSuccess

        // ✅ 回到主线程
        withContext(Dispatchers.Main) {
            if (paid) onThemeInstalled(themeId)
        }

    }
}
