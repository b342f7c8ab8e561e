// Placeholder for src/main/java/app/dispatch3/DialogButtonListener.kt, built only while that file is
// left out: its CallbackDispatcher with the database kinds as that file holds them (6 to 15). The
// DAOs and the DIY and watermark jobs write through them. Kind 27: the theme's widgets tab turns a
// widget's watermark button off while its ad runs (that file's toggle, the other way round).
package app.dispatch3

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection as SqliteConnection
import app.converters.SdkLogger
import app.data.AppWidgetDao
import app.data.DiyIconPackDao
import app.data.FavoriteResDao
import app.data.ThemeDao
import app.data.ThemeGoodsDao
import app.data.ThemeGoodsUnlockDao
import app.data.WidgetDao
import app.data.WidgetDaoHelper
import com.live.wallpaper.theme.background.launcher.free.db.entity.AppWidgetEntity
import com.live.wallpaper.theme.background.launcher.free.db.entity.DiyIconPackEntity
import com.live.wallpaper.theme.background.launcher.free.db.entity.FavoriteResEntity
import com.live.wallpaper.theme.background.launcher.free.db.entity.MyWidgetEntity
import com.live.wallpaper.theme.background.launcher.free.db.entity.ResourceUnlockStatusEntity
import com.live.wallpaper.theme.background.launcher.free.db.entity.RewardAdUnlockStatusEntity
import com.live.wallpaper.theme.background.launcher.free.db.entity.ThemeGoodsUnlockStatusEntity
import com.live.wallpaper.theme.background.launcher.free.db.entity.ThemeUnlockStatusEntity

class CallbackDispatcher(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val arg: Any?
) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        return when (kind) {
            6 -> (target as AppWidgetDao).insertAdapter.insert(value as SqliteConnection, arg as AppWidgetEntity)
            7 -> {
                val sourceKey = target as String
                val connection = value as SqliteConnection
                // An unknown source key gives an empty list, not null.
                val statement = connection.prepare("\n        SELECT *\n        FROM appWidgets\n        Where source_key = ? \n        ")
                val list: ArrayList<AppWidgetEntity>
                try {
                    statement.bindText(1, sourceKey)
                    val appWidgetIdIndex = getColumnIndexOrThrow(statement, "appWidgetId")
                    val sourceKeyIndex = getColumnIndexOrThrow(statement, "source_key")
                    val positionIndex = getColumnIndexOrThrow(statement, "position")
                    val sizeIndex = getColumnIndexOrThrow(statement, "size")
                    val typeIndex = getColumnIndexOrThrow(statement, "type")
                    val flipIntervalIndex = getColumnIndexOrThrow(statement, "flipInterval")
                    val picListIndex = getColumnIndexOrThrow(statement, "picList")
                    val watermarkedIndex = getColumnIndexOrThrow(statement, "watermarked")
                    list = ArrayList()
                    while (statement.step()) {
                        // Integer columns are read as Long and narrowed to Int, so values outside
                        // the Int range wrap.
                        val appWidgetId = statement.getLong(appWidgetIdIndex).toInt()
                        val key = statement.getText(sourceKeyIndex)
                        val position = statement.getLong(positionIndex).toInt()
                        val size = statement.getLong(sizeIndex).toInt()
                        val type = statement.getLong(typeIndex).toInt()
                        val flipInterval = statement.getLong(flipIntervalIndex).toInt()
                        val picListText = statement.getText(picListIndex)
                        val picList = SdkLogger.parseList(picListText)
                        // Any non-zero stored value counts as watermarked.
                        val watermarked = statement.getLong(watermarkedIndex).toInt() != 0
                        list.add(AppWidgetEntity(appWidgetId, key, position, size, type, flipInterval, picList, watermarked))
                    }
                } finally {
                    // The statement is closed even if a column lookup throws, and in that case no
                    // list is returned.
                    statement.close()
                }
                list
            }
            8 -> (target as DiyIconPackDao).insertAdapter.insert(value as SqliteConnection, arg as DiyIconPackEntity)
            9 -> (target as FavoriteResDao).insertAdapter.insert(value as SqliteConnection, arg as FavoriteResEntity)
            10 -> {
                val connection = value as SqliteConnection
                val adapter = (target as WidgetDao).insertAdapter
                val items = arg as ArrayList<MyWidgetEntity?>
                // INSERT OR REPLACE overwrites a row that clashes on a unique key, and nullif
                // passes a bound id of 0 as NULL.
                connection.prepare("INSERT OR REPLACE INTO `myWidget` (`source_key`,`position`,`size`,`type`,`flipInterval`,`picList`,`watermarked`,`id`) VALUES (?,?,?,?,?,?,?,nullif(?, 0))").use { statement ->
                    for (item in items) {
                        // Null entries are skipped, so an all-null or empty list writes nothing.
                        if (item != null) {
                            adapter.bind(statement, item)
                            // Each item is executed, then reset so the same prepared statement can
                            // be bound again for the next item. The use block closes it even if a
                            // bind or step throws.
                            statement.step()
                            statement.reset()
                        }
                    }
                }
                Unit
            }
            11 -> (target as WidgetDao).insertAdapter.insert(value as SqliteConnection, arg as MyWidgetEntity)
            12 -> (target as WidgetDaoHelper).insertAdapter.insert(value as SqliteConnection, arg as ResourceUnlockStatusEntity)
            13 -> (target as ThemeDao).insertAdapter.insert(value as SqliteConnection, arg as RewardAdUnlockStatusEntity)
            14 -> (target as ThemeGoodsUnlockDao).insertAdapter.insert(value as SqliteConnection, arg as ThemeGoodsUnlockStatusEntity)
            15 -> (target as ThemeGoodsDao).insertAdapter.insert(value as SqliteConnection, arg as ThemeUnlockStatusEntity)
            27 -> {
                // A widget's watermark ad of the theme's widgets tab: its watermark button is off
                // while the ad runs ([value] false) and on again after it.
                val adapter = (target as app.ui2.WidgetListFragment2).getAdapter()
                val name = (arg as com.live.wallpaper.theme.background.launcher.free.model.WidgetItem).themeGoodsName.orEmpty()
                val disabled = adapter.watermarkRemoveDisabled as Set<*>
                adapter.watermarkRemoveDisabled = if (value == false) disabled + name else disabled - name
                val position = adapter.items.indexOfFirst { (it as com.live.wallpaper.theme.background.launcher.free.model.WidgetItem).themeGoodsName == name }
                if (position >= 0) adapter.notifyItemChanged(position)
                Unit
            }
            else -> throw UnsupportedOperationException("kind $kind is in DialogButtonListener.kt, left out")
        }
    }
}
