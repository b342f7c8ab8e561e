package pagerbinding

import android.view.View

/** The views of R.layout.activity_free_wallpaper_list (the free wallpaper list), as its screen looks them up. */
class AdmConfigSearchBinding(
    val root: View,
    val navigateView: View,
    val noDataView: View,
    val progressBar: View,
    val viewPager: View,
    val tabLayout: View,
    val toolbar: View,
)
