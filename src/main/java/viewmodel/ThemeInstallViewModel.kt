package viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.live.wallpaper.theme.background.launcher.free.db.AppDataBase
import com.live.wallpaper.theme.background.launcher.free.db.entity.ResourceUnlockStatusEntity
import com.live.wallpaper.theme.background.launcher.free.model.SourceBrief

open class ThemeInstallViewModel(application: Application) : AndroidViewModel(application) {
    /** Records that [brief] was unlocked in the app's database (once it is open), so it stays unlocked. */
    suspend fun saveUnlockedSource(brief: SourceBrief) {
        val key = brief.key ?: return
        AppDataBase.instance?.getWidgetDaoHelper()?.insertUnlockStatus(ResourceUnlockStatusEntity(key))
    }
}
