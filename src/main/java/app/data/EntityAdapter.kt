/*
 * One insert adapter class serves seven table variants. kind selects the SQL in createQuery and
 * the entity cast and bindings in bind, so both must change together. Each bind case casts to its
 * own entity type, so a kind that does not match the entity throws ClassCastException. Kinds 3 and
 * 4 share one binding and differ only in conflict handling, and nullable text columns go through
 * bindTextOrNull.
 */
package app.data

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import com.live.wallpaper.theme.background.launcher.free.db.entity.FavoriteResEntity
import com.live.wallpaper.theme.background.launcher.free.db.entity.ResourceUnlockStatusEntity
import com.live.wallpaper.theme.background.launcher.free.db.entity.RewardAdUnlockStatusEntity
import com.live.wallpaper.theme.background.launcher.free.db.entity.RewardsEntity
import com.live.wallpaper.theme.background.launcher.free.db.entity.ThemeGoodsUnlockStatusEntity
import com.live.wallpaper.theme.background.launcher.free.db.entity.ThemeUnlockStatusEntity

/**
 * The insert adapters of the DAOs whose columns need no type converter; kind picks the table:
 * 0 favoriteRes, 1 resourceUnlockStatus, 2 rewardad_unlock_status, 3 rewards_data (a clash
 * aborts), 4 rewards_data (a clash replaces), 5 theme_goods_unlock_status, 6 theme_unlock_status.
 */
class EntityAdapter(@JvmField val kind: Int) : EntityInsertAdapter<Any>() {

    /**
     * Kinds outside 0 to 5 all fall to theme_unlock_status.
     */
    override fun createQuery(): String = when (kind) {
        // There are 14 placeholders: the key at 1, six nullable texts at 2 to 7, three numbers at
        // 8 to 10 and four nullable texts at 11 to 14.
        0 -> "INSERT OR REPLACE INTO `favoriteRes` (`key`,`packageUrl`,`thumb`,`previewLong`,`previewShort`,`previewSmall`,`previewLarger`,`isFree`,`type`,`widgetType`,`storageKey`,`controlCenterThumb`,`livewallaperThumb`,`themeThumb`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
        1 -> "INSERT OR REPLACE INTO `resourceUnlockStatus` (`key`) VALUES (?)"
        2 -> "INSERT OR REPLACE INTO `rewardad_unlock_status` (`key`,`isAdLocked`) VALUES (?,?)"
        // With OR ABORT, a row that clashes on a unique key makes the insert fail instead of
        // replacing the stored row.
        3 -> "INSERT OR ABORT INTO `rewards_data` (`id`,`origin`,`count`,`type`,`time`,`bonus_type`,`day`,`expired_time`,`uploaded`) VALUES (?,?,?,?,?,?,?,?,?)"
        4 -> "INSERT OR REPLACE INTO `rewards_data` (`id`,`origin`,`count`,`type`,`time`,`bonus_type`,`day`,`expired_time`,`uploaded`) VALUES (?,?,?,?,?,?,?,?,?)"
        // The id is bound last, and nullif turns an id of 0 into NULL.
        5 -> "INSERT OR REPLACE INTO `theme_goods_unlock_status` (`source_key`,`gName`,`isAdLocked`,`id`) VALUES (?,?,?,nullif(?, 0))"
        else -> "INSERT OR REPLACE INTO `theme_unlock_status` (`key`,`isAdLocked`) VALUES (?,?)"
    }

    public override fun bind(statement: SQLiteStatement, entity: Any) {
        when (kind) {
            0 -> with(entity as FavoriteResEntity) {
                statement.bindText(1, key)
                // The six texts bind at 2+i, so previewLarger (i = 5) lands at 7; the list order
                // must match the column list.
                listOf(packageUrl, thumb, previewLong, previewShort, previewSmall, previewLarger).forEachIndexed { i, text ->
                    statement.bindTextOrNull(2 + i, text)
                }
                // These three columns are bound as numbers, in the positions that follow the first
                // text block.
                statement.bindLong(8, isFree.toLong())
                statement.bindLong(9, type.toLong())
                statement.bindLong(10, widgetType.toLong())
                // The four trailing texts bind at 11+i, running from storageKey at 11 to
                // themeThumb at 14.
                listOf(storageKey, controlCenterThumb, livewallaperThumb, themeThumb).forEachIndexed { i, text ->
                    statement.bindTextOrNull(11 + i, text)
                }
            }
            // This table stores only its key column.
            1 -> statement.bindText(1, (entity as ResourceUnlockStatusEntity).key)
            2 -> with(entity as RewardAdUnlockStatusEntity) {
                statement.bindText(1, key)
                // isAdLocked is stored as 1 or 0.
                statement.bindLong(2, if (isAdLocked) 1L else 0L)
            }
            3, 4 -> with(entity as RewardsEntity) {
                statement.bindText(1, id)
                statement.bindLong(2, origin.toLong())
                statement.bindLong(3, count.toLong())
                statement.bindText(4, type)
                // time and expiredTime are bound without conversion, unlike the Int fields, which
                // are widened with toLong.
                statement.bindLong(5, time)
                statement.bindLong(6, bonusType.toLong())
                statement.bindText(7, day)
                statement.bindLong(8, expiredTime)
                statement.bindLong(9, if (uploaded) 1L else 0L)
            }
            5 -> with(entity as ThemeGoodsUnlockStatusEntity) {
                statement.bindText(1, sourceKey)
                statement.bindText(2, gName)
                statement.bindLong(3, if (isAdLocked) 1L else 0L)
                statement.bindLong(4, id.toLong())
            }
            else -> with(entity as ThemeUnlockStatusEntity) {
                statement.bindText(1, key)
                statement.bindLong(2, if (isAdLocked) 1L else 0L)
            }
        }
    }
}

/**
 * Binds SQL NULL for a null string, since bindText takes a non-null String; the favourite and
 * icon-pack bindings use it.
 */
internal fun SQLiteStatement.bindTextOrNull(index: Int, text: String?) {
    if (text == null) bindNull(index) else bindText(index, text)
}
