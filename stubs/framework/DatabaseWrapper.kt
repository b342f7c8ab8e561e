// Stand-in for the SQLite support library's wrapper of a framework database (internal there),
// cached by utils.AppUtils.getDatabaseHelper.
package framework

import android.database.sqlite.SQLiteDatabase

class DatabaseWrapper(@JvmField val delegate: SQLiteDatabase)
