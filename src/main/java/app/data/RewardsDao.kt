package app.data

import a3.RoomDatabase
import com.live.wallpaper.theme.background.launcher.free.db.entity.RewardsEntity
import app.util4.b_2

class RewardsDao(
    val database: RoomDatabase,
) {
    val insertAdapter: EntityAdapter = EntityAdapter(3)

    val replaceAdapter: EntityAdapter = EntityAdapter(4)

    /**
     * Runs mode 0, the insert adapter, through b_2.A. A result that is not a Number throws
     * ClassCastException.
     */
    fun insertReward(rewards: RewardsEntity): Long {
        return (b_2.A(database, RewardsWriteAction(this, rewards, 0)) as Number).toLong()
    }
}
