// Placeholder for src/main/java/app/weather/WeatherRefresher.kt, built only while that file is
// left out: the weather widget card asks it for the location once it is allowed.
package app.weather

import androidx.fragment.app.FragmentActivity

object WeatherRefresher {
    fun fetchLastLocation(activity: FragmentActivity) {}
}
