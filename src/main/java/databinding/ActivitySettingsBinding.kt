/*
 * Exposes the settings screen's rows, icon-replace switch, texts and banner as typed properties.
 * Each is looked up once under root while the object is built, so a missing settings_ id stops
 * construction.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.view.ViewCompat
import com.ad.mediation.sdk.ui.AdNewBigMediumBannerView
import com.live.wallpaper.theme.background.launcher.free.R

/** The views of R.layout.activity_settings. */
class ActivitySettingsBinding(val root: LinearLayout) {
    /**
     * T comes from each property's declared type, and lookups run in property order once the
     * constructor has set root.
     */
    private fun <T : View> find(id: Int): T = ViewCompat.requireViewById(root, id)

    val backButton: ImageView = find(R.id.settings_back)
    val vipRow: View = find(R.id.settings_vip)
    val lockIcon: ImageView = find(R.id.settings_lock)
    val favoritesRow: View = find(R.id.settings_favorites)
    val countText: TextView = find(R.id.settings_favorites_count)
    val myThemesRow: View = find(R.id.settings_my_themes)
    val iconReplaceSwitch: SwitchCompat = find(R.id.settings_icon_replace)
    val helpRow: View = find(R.id.settings_help)
    val feedbackRow: View = find(R.id.settings_feedback)
    val rateRow: View = find(R.id.settings_rate)
    val privacyRow: View = find(R.id.settings_privacy)
    val versionText: TextView = find(R.id.settings_version)
    val remoteConfigRow: View = find(R.id.settings_remote_config)
    val adBanner: AdNewBigMediumBannerView = find(R.id.settings_banner)

    companion object {
        // The return type is inferred as ActivitySettingsBinding. The cast needs the layout's top
        // element to be a LinearLayout.
        fun inflate(inflater: LayoutInflater) =
            ActivitySettingsBinding(inflater.inflate(R.layout.activity_settings, null, false) as LinearLayout)
    }
}
