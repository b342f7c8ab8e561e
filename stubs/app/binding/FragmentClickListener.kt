// Stand-in for BidMachine's preferences helper kept under this name (dispatch.TaskRunner type 1
// reads the first launch time from it): the app's default preferences.
package app.binding

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

object FragmentClickListener {
    @JvmStatic
    fun getPreferences(context: Context): SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
}
