package repository

import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import app.data.RewardsStatement
import app.user.AppUtils
import com.live.wallpaper.theme.background.launcher.free.db.AppDataBase
import com.live.wallpaper.theme.background.launcher.free.db.entity.RewardsEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.text.SimpleDateFormat
import java.util.Date
import java.util.UUID

/**
 * The app's basic state that lists observe ([liveData] changes when it is refreshed), and the
 * user's coin balance ([coins]): the sum of the coins ledger, the rewards_data rows, each of which
 * records coins earned (type "bonus", its bonus type telling how: the daily bonus, a share, a
 * follow...). The row's origin is the amount earned and its count what is left of it; spending
 * coins for an unlock ([prepareUnlock]) lowers the counts, oldest rows first.
 */
class BasicsRepository private constructor() {
    val liveData = MutableLiveData<Any?>()

    /** The picture a DIY screen's load found first (empty: none), for its preview. */
    val result = MutableLiveData<String>()

    /** Whether an ad is ready to unlock with, for the screens that offer the ad unlock beside coins. */
    val hasAd = MutableLiveData(false)
    private val balance = MutableLiveData(0)
    private var database: AppDataBase? = null

    /** The balance; it is read again from the ledger when the app's database is a new one. */
    val coins: MutableLiveData<Int>
        get() {
            val db = AppUtils.getDatabase()
            if (database !== db) {
                database = db
                if (Looper.myLooper() == Looper.getMainLooper()) balance.value = 0
                offMain { refresh(db) }
            }
            return balance
        }

    companion object {
        const val TYPE = "bonus"
        const val BONUS_DAILY = 0
        const val BONUS_COINS = 1
        const val BONUS_SHARE = 3
        const val BONUS_FOLLOW = 19
        const val BONUS_JOIN = 26

        @Volatile
        private var instance: BasicsRepository? = null

        @JvmStatic
        fun getInstance(): BasicsRepository =
            instance ?: synchronized(this) { instance ?: BasicsRepository().also { instance = it } }

        /** Adds [amount] coins to the balance (coins bought or won by an ad). */
        @JvmStatic
        fun addCoins(amount: Int) = addReward(amount, BONUS_COINS)

        /** Records today's daily bonus of [amount] coins. */
        @JvmStatic
        fun addDailyCoins(amount: Int) = addReward(amount, BONUS_DAILY)

        /** Records [amount] coins earned the way [bonusType] names, today. */
        @JvmStatic
        fun addReward(amount: Int, bonusType: Int) {
            val db = AppUtils.getDatabase()
            offMain {
                val now = System.currentTimeMillis()
                db.rewardsDao().insertReward(
                    RewardsEntity(UUID.randomUUID().toString(), amount, amount, TYPE, now, bonusType, today(), 0, false)
                )
                refresh(db)
            }
        }

        /**
         * Spends [price] coins for an unlock. Throws IllegalStateException, spending nothing, when
         * the balance is smaller.
         */
        @JvmStatic
        suspend fun prepareUnlock(price: Int) = withContext(Dispatchers.IO) {
            synchronized(this@Companion) {
                val db = AppUtils.getDatabase()
                performBlocking(db, false, true) { connection ->
                    val rows = ArrayList<Pair<String, Int>>()
                    val statement = connection.prepare(
                        "SELECT id, count FROM rewards_data WHERE count > 0 AND (expired_time = 0 OR expired_time > ?) ORDER BY time"
                    )
                    try {
                        statement.bindLong(1, System.currentTimeMillis())
                        while (statement.step()) rows.add(statement.getText(0) to statement.getLong(1).toInt())
                    } finally {
                        statement.close()
                    }
                    val balance = rows.sumOf { it.second }
                    check(balance >= price) { "not enough coins: $balance < $price" }
                    var left = price
                    for ((id, count) in rows) {
                        if (left == 0) break
                        val taken = minOf(count, left)
                        RewardsStatement(taken, id, 1).invoke(connection)
                        left -= taken
                    }
                }
                refresh(db)
            }
        }

        /** Reads the balance from the ledger into [coins]; one at a time, so an older read is never posted last. */
        private fun refresh(db: AppDataBase) = synchronized(this) {
            val balance = performBlocking(db, true, false) { connection -> balance(connection) }
            getInstance().balance.postValue(balance)
        }

        private fun balance(connection: SQLiteConnection): Int {
            val statement = connection.prepare("SELECT SUM(count) FROM rewards_data WHERE expired_time = 0 OR expired_time > ?")
            try {
                statement.bindLong(1, System.currentTimeMillis())
                return if (statement.step() && !statement.isNull(0)) statement.getLong(0).toInt() else 0
            } finally {
                statement.close()
            }
        }

        private fun today(): String = SimpleDateFormat("yyyy-MM-dd").format(Date())

        /** Runs [block] at once off the main thread, else in the background. */
        private fun offMain(block: () -> Unit) {
            if (Looper.myLooper() == Looper.getMainLooper()) GlobalScope.launch(Dispatchers.IO) { block() } else block()
        }
    }
}
