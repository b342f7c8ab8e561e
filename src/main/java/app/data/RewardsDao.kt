package app.data

import androidx.room.RoomDatabase
import com.live.wallpaper.theme.background.launcher.free.db.entity.RewardsEntity
import androidx.room.util.performBlocking

class RewardsDao(
    val database: RoomDatabase,
) {
    val insertAdapter: EntityAdapter = EntityAdapter(3)

    val replaceAdapter: EntityAdapter = EntityAdapter(4)

    /**
     * Runs mode 0, the insert adapter, through performBlocking, in a write transaction. A result that is not a Number throws
     * ClassCastException.
     */
    fun insertReward(rewards: RewardsEntity): Long {
        return (performBlocking(database, false, true, RewardsWriteAction(this, rewards, 0)) as Number).toLong()
    }
}
