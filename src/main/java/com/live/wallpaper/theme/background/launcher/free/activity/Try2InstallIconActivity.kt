package com.live.wallpaper.theme.background.launcher.free.activity

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.widget.Toast
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat
import androidx.lifecycle.lifecycleScope
import app.data.IdGenerator
import app.iconpack.model.IconItem
import app.livedata.ThemeLiveDataHolder
import com.live.wallpaper.theme.background.launcher.free.R
import databinding.Try2InstallIconBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

/**
 * Installs the icons handed over in [iconList] (of the pack under [key]) as pinned shortcuts: each
 * shows the pack's image and opens its app through ShortcutActivity. Then it tells the install
 * pages ([ThemeLiveDataHolder.iconLiveData]) and closes.
 */
class Try2InstallIconActivity : BaseActivity() {
    lateinit var binding: Try2InstallIconBinding

    companion object {
        /** The storage key of the pack the icons come from. */
        @JvmField
        var key: String = ""

        /** 2: the caller made the autostart and shortcut-permission checks already. */
        @JvmField
        var mode = 0

        @JvmField
        var pendingKey: String? = null

        @JvmField
        var pendingPack: Any? = null

        @JvmField
        val iconList = ArrayList<IconItem>()

        /** Set when [iconList] waits to be installed. */
        @JvmField
        var launchPending = false

        /** Which screen started the install. */
        @JvmField
        var launchSource = 0
    }

    override fun isAdEnabled(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = Try2InstallIconBinding.inflate(layoutInflater)
        setContentView(binding.root)
        if (!launchPending) {
            finish()
            return
        }
        launchPending = false
        val icons = iconList.toList()
        val packKey = key
        binding.textLoading.text = getString(R.string.installing_icons, 0, icons.size)
        lifecycleScope.launch(Dispatchers.IO) {
            val prefix = IdGenerator.ensureIdentifiers(this@Try2InstallIconActivity)
            var installed = 0
            icons.forEachIndexed { index, item ->
                if (pin(prefix, packKey, item)) installed++
                withContext(Dispatchers.Main) {
                    binding.textLoading.text = getString(R.string.installing_icons, index + 1, icons.size)
                }
            }
            withContext(Dispatchers.Main) {
                ThemeLiveDataHolder.getInstance().iconLiveData.value = packKey
                Toast.makeText(this@Try2InstallIconActivity, getString(R.string.icons_installed, installed), Toast.LENGTH_SHORT).show()
                finish()
            }
        }
    }

    /** Asks the launcher to pin a shortcut for [item]; false when it has no app or image. */
    private fun pin(prefix: String, packKey: String, item: IconItem): Boolean {
        val pkg = item.packageName?.takeIf { it.isNotEmpty() } ?: return false
        val file = item.resolveFile(this, packKey) ?: File(item.iconName).takeIf { it.isFile } ?: return false
        var bitmap = BitmapFactory.decodeFile(file.path) ?: return false
        if (item.withWatermark) bitmap = watermarked(bitmap)
        val label = item.appName?.takeIf { it.isNotEmpty() } ?: runCatching {
            packageManager.getApplicationLabel(packageManager.getApplicationInfo(pkg, 0)).toString()
        }.getOrDefault(item.iconName)
        val launch = Intent(this, ShortcutActivity::class.java).setAction(Intent.ACTION_VIEW).putExtra("pkg", pkg)
        val info = ShortcutInfoCompat.Builder(this, "${prefix}_${packKey}_$pkg")
            .setShortLabel(label)
            .setIcon(IconCompat.createWithBitmap(bitmap))
            .setIntent(launch)
            .build()
        return ShortcutManagerCompat.requestPinShortcut(this, info, null)
    }

    /** [source] with the free tier's mark: a dot in its lower right corner. */
    private fun watermarked(source: Bitmap): Bitmap {
        val copy = source.copy(Bitmap.Config.ARGB_8888, true)
        val radius = copy.width / 8f
        Canvas(copy).drawCircle(copy.width - radius, copy.height - radius, radius, Paint().apply { color = Color.WHITE })
        return copy
    }
}
