package app.data

import android.content.Context
import android.content.Intent
import app.iconpack.model.IconItem
import com.live.wallpaper.theme.background.launcher.free.activity.Try2InstallIconActivity
import java.io.File
import java.util.UUID

/** The icon install's hand-over to Try2InstallIconActivity, and the id its shortcuts carry. */
object IdGenerator {
    /** Makes sure this install has its id (ad_mediation_prefs "PREF_KEY_INSTALL_ID"), which the shortcuts' ids start with. */
    @JvmStatic
    fun ensureIdentifiers(context: Context): String {
        val prefs = context.getSharedPreferences("ad_mediation_prefs", Context.MODE_PRIVATE)
        return prefs.getString("PREF_KEY_INSTALL_ID", null)
            ?: UUID.randomUUID().toString().also { prefs.edit().putString("PREF_KEY_INSTALL_ID", it).apply() }
    }

    /** Installs the one icon [item] (its image [file]) of the pack under [storageKey]. */
    @JvmStatic
    fun launchInstall(context: Context, item: IconItem, file: File, storageKey: String) {
        ensureIdentifiers(context)
        Try2InstallIconActivity.pendingKey = null
        Try2InstallIconActivity.pendingPack = null
        Try2InstallIconActivity.key = storageKey
        Try2InstallIconActivity.iconList.clear()
        Try2InstallIconActivity.iconList.add(item.copy(canApply = true))
        Try2InstallIconActivity.launchPending = true
        context.startActivity(Intent(context, Try2InstallIconActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
