/*
 * Links each settings row to its screen or dialog and keeps two rows up to date from live data:
 * the favourites, reduced to their keys, and the VIP state each go to a SettingsUpdateAction. The
 * widget-to-icon switch is stored in the "ad_mediation_prefs" preferences. Turning it off writes
 * false at once. Turning it on is held back behind a confirmation dialog, and pendingToggle marks
 * that wait. Rows open other screens through open, which adds a "setting" marker under whatever
 * key the target screen reads.
 */
package com.live.wallpaper.theme.background.launcher.free.activity

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.map
import app.ads4.ActivityUtil
import app.clicks.SettingsUpdateAction
import app.dialog.RateDialog
import app.dispatch.ActionDispatcher
import app.viewmodel.FavoriteModel
import billing.AdsConfig
import com.live.wallpaper.theme.background.launcher.free.R
import com.live.wallpaper.theme.background.launcher.free.ThemeApplication
import databinding.ActivitySettingsBinding

/**
 * The settings the home screen's menu opens: VIP, my favourites (with their count), my themes,
 * adding widgets as icons, help, feedback, rating, the privacy policy and the version; under the
 * test flag, the remote-config screen.
 */
class SettingsActivity : BaseActivity() {
    lateinit var binding: ActivitySettingsBinding

    /** The widget-to-icon switch waits for its confirmation. */
    var pendingToggle = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The banner is added as an observer, so it follows this screen's lifecycle events.
        lifecycle.addObserver(binding.adBanner)

        binding.backButton.setOnClickListener { finish() }
        // VIP reads its origin under "fromWhere", help under "from"; the other screens get no
        // extra.
        binding.vipRow.setOnClickListener { open(VipActivity::class.java, "fromWhere") }
        binding.favoritesRow.setOnClickListener { open(FavoritesActivity::class.java) }
        binding.myThemesRow.setOnClickListener { open(MyThemeActivity::class.java) }
        binding.helpRow.setOnClickListener { open(HelpActivity::class.java, "from") }
        binding.feedbackRow.setOnClickListener { open(FeedbackActivity::class.java) }
        binding.rateRow.setOnClickListener { RateDialog().show(supportFragmentManager, "rate") }
        binding.privacyRow.setOnClickListener { ActivityUtil.openUrl(this, getString(R.string.privacy_policy_url)) }
        // The row shows only when testMode is 1; while hidden, its listener cannot fire.
        binding.remoteConfigRow.visibility = if (ThemeApplication.testMode == 1) View.VISIBLE else View.GONE
        binding.remoteConfigRow.setOnClickListener { open(RemoteConfigActivity::class.java) }
        // A null versionName becomes an empty string in the text.
        binding.versionText.text = getString(
            R.string.settings_version, packageManager.getPackageInfo(packageName, 0).versionName.orEmpty()
        )

        val prefs = getSharedPreferences("ad_mediation_prefs", Context.MODE_PRIVATE)
        // Off unless the preference was written.
        binding.iconReplaceSwitch.isChecked = prefs.getBoolean("ICON_REPLACE_WIDGET_MODE", false)
        binding.iconReplaceSwitch.setOnClickListener {
            // The click has already flipped isChecked, so checked here means the user is turning
            // the switch on.
            if (binding.iconReplaceSwitch.isChecked) {
                // On only after the user confirms (ActionDispatcher kind 22 writes it).
                binding.iconReplaceSwitch.isChecked = false
                // Cancel clears the flag; OK hands the change to ActionDispatcher kind 22.
                pendingToggle = true
                AlertDialog.Builder(this)
                    .setMessage(R.string.settings_widget_to_icon_confirm)
                    .setPositiveButton(R.string.settings_ok) { _, _ -> ActionDispatcher(this, 22).invoke() }
                    .setNegativeButton(R.string.settings_cancel) { _, _ -> pendingToggle = false }
                    .show()
            } else {
                // apply writes the preference in the background, so the call returns at once.
                prefs.edit().putBoolean("ICON_REPLACE_WIDGET_MODE", false).apply()
            }
        }

        // Only the keys reach SettingsUpdateAction kind 0, and they are sent again on every change
        // to the favourites.
        FavoriteModel.observeFavorites().map { list -> list.map { it.key } }
            .observe(this) { SettingsUpdateAction(this, 0).invoke(it) }
        // Kind 1 gets each new VIP state.
        AdsConfig.vipState.observe(this) { SettingsUpdateAction(this, 1).invoke(it) }
    }

    /** Opens [screen]; [fromKey], when given, tells it that it was opened from the settings. */
    private fun open(screen: Class<*>, fromKey: String? = null) =
        startActivity(Intent(this, screen).apply { if (fromKey != null) putExtra(fromKey, "setting") })
}
