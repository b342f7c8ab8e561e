/*
 * Loads the fragment's expansion file into the banner image with Glide, or shows a toast when
 * there is no file or its path is blank. Does nothing once the activity is finishing or destroyed.
 */
package app.ui2

import android.widget.Toast
import app.text.StringUtils
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide

suspend fun loadPreviewImage(activity: FragmentActivity, fragment: ThemeInstallControlFragment) {
    if (activity.isDestroyed || activity.isFinishing) return
    if (fragment.expansionFile != null && !StringUtils.isBlank(fragment.expansionPath)) {
        Glide.with(fragment)
            .load(
                fragment.expansionFile
            )
            .into(fragment.binding.banner().image())
    } else {
        Toast.makeText(activity, 2132017464, Toast.LENGTH_LONG).show()
    }
}
