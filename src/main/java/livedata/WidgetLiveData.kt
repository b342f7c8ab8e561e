package livedata

import androidx.lifecycle.LiveData
import com.live.wallpaper.theme.background.launcher.free.db.entity.FavoriteResEntity

/** The favourite row of one resource, null while it isn't a favourite. */
typealias WidgetLiveData = LiveData<FavoriteResEntity?>
