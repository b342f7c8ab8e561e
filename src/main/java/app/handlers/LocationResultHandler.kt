/*
 * Acts on the result of a location-related step for an activity, choosing the action by kind. Kind
 * 0 launches the given Intent for a result. Kind 1 stores a non-null Location's coordinates as
 * preference floats, or asks the location client for a fresh fix. Every other kind stores the
 * coordinates or shows a toast.
 */
package app.handlers

import android.content.Intent
import android.location.Location
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import prefs.PreferenceStore
import app.weather.WeatherRefresher
import com.live.wallpaper.theme.background.launcher.free.R

class LocationResultHandler(
    @JvmField val activity: FragmentActivity,
    @JvmField val kind: Int
) : (Any?) -> Unit {

    override fun invoke(p: Any?) {
        when (kind) {

            0 -> {
                p as Intent
                activity.startActivityForResult(p, 992)
            }

            1 -> {
                p as Location?
                if (p == null) {
                    // A null location under kind 1 asks the client once more and routes the answer
                    // to a handler of kind 2. A second null then shows the toast instead of asking
                    // again.
                    WeatherRefresher.fusedLocationClient?.getCurrentLocation(102, null)
                        ?.addOnSuccessListener(
                            com.vungle.ads.internal.ui.a_2(LocationResultHandler(activity, 2), 28)
                        )
                } else {
                    PreferenceStore.putPrefFloat(activity, "PREF_KEY_LOCATION_latitude", p.latitude.toFloat())
                    PreferenceStore.putPrefFloat(activity, "PREF_KEY_LOCATION_longitude", p.longitude.toFloat())
                }
            }

            else -> {
                p as Location?
                if (p == null) {
                    Toast.makeText(activity, R.string.location_getting_fail, Toast.LENGTH_LONG).show()
                } else {
                    PreferenceStore.putPrefFloat(activity, "PREF_KEY_LOCATION_latitude", p.latitude.toFloat())
                    PreferenceStore.putPrefFloat(activity, "PREF_KEY_LOCATION_longitude", p.longitude.toFloat())
                }
            }
        }
    }
}
