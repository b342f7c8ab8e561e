/*
 * Inserts an unlock status of "live" for the fragment's key into the database.
 */
package app.ui2

import app.user.AppUtils.Companion.getDatabase

suspend fun LiveInstallFragment.liveCheck() {
    getDatabase()
        .unlockDao().insertUnlockStatus(key, "live")
}
