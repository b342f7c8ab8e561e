package app.data

import com.live.wallpaper.theme.background.launcher.free.db.entity.RewardsEntity
import androidx.sqlite.SQLiteConnection

// mode 0 writes through the insert adapter, any other mode through the replace adapter
class RewardsWriteAction(
    val dao: RewardsDao,
    val entity: RewardsEntity,
    val mode: Int,
) : Function1<SQLiteConnection, Any?> {
    /**
     * Returns whatever the chosen adapter's insertAndReturnId returns. RewardsDao.insertReward uses mode 0 and
     * casts the final result to Number.
     */
    override fun invoke(_connection: SQLiteConnection): Any? = when (mode) {
        0 -> dao.insertAdapter.insertAndReturnId(_connection, entity)
        else -> dao.replaceAdapter.insertAndReturnId(_connection, entity)
    }
}
