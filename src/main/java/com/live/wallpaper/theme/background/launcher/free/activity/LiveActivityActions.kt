package com.live.wallpaper.theme.background.launcher.free.activity

import android.content.ContentValues
import android.content.Intent
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import app.handlers.LiveWallpaperManager
import ads.revenue.EventReporter
import com.bumptech.glide.Glide
import com.live.wallpaper.theme.background.launcher.free.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import storage.ResFileHelper
import storage.StorageSetupHelper

// The live wallpaper screen's actions that its buttons name.

/** The still preview of the live wallpaper, until its video plays. */
internal fun LiveActivity.loadPreviewImage(url: String?) {
    if (isDestroyed || url.isNullOrEmpty()) return
    Glide.with(this).load(url).placeholder(R.drawable.placeholder).into(binding.preview)
    Glide.with(this).load(url).into(binding.previewBackground)
}

/** A tap on the preview plays the downloaded video in place of the still. */
internal fun LiveActivity.showDetailsPanel(view: View, storageKey: String, preview: String?) {
    if (!ResFileHelper.getFile(this, storageKey).isFile) {
        loadPreviewImage(preview)
        return
    }
    binding.videoView.start()
}

/** A tap on the card shows the preview alone (the panels hide), a second tap brings them back. */
internal fun LiveActivity.showFullPreview() {
    val panels = listOf(binding.toolbar, binding.lockedPanel, binding.unlockedPanel)
    if (binding.toolbar.visibility == View.VISIBLE) {
        panels.forEach { it.visibility = View.GONE }
    } else {
        binding.toolbar.visibility = View.VISIBLE
        refreshUnlockUi()
    }
}

internal fun LiveActivity.onShareClicked() {
    val text = getString(R.string.live_share_text, live.preview.orEmpty())
    startActivity(Intent.createChooser(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text), null))
    EventReporter.logEventName("A_Li_Install_Share")
}

/** Saves the video to the gallery once the wallpaper is unlocked (downloading it first). */
internal fun LiveActivity.onDownloadClicked() {
    if (!isUnlocked()) {
        Toast.makeText(this, R.string.unlock_first, Toast.LENGTH_SHORT).show()
        return
    }
    withVideo {
        val file = ResFileHelper.getFile(this, live.storageKey.orEmpty())
        lifecycleScope.launch(Dispatchers.IO) {
            val saved = runCatching {
                val values = ContentValues().apply {
                    put(MediaStore.Video.Media.DISPLAY_NAME, "${live.key}.mp4")
                    put(MediaStore.Video.Media.MIME_TYPE, "video/mp4")
                    if (Build.VERSION.SDK_INT >= 29) put(MediaStore.Video.Media.RELATIVE_PATH, Environment.DIRECTORY_MOVIES)
                }
                val uri = contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values)!!
                contentResolver.openOutputStream(uri)!!.use { out -> file.inputStream().use { it.copyTo(out) } }
            }.isSuccess
            withContext(Dispatchers.Main) {
                if (saved) Toast.makeText(this@onDownloadClicked, R.string.saved_to_gallery, Toast.LENGTH_SHORT).show()
                else Toast.makeText(this@onDownloadClicked, R.string.wallpaper_download_failed, Toast.LENGTH_LONG).show()
            }
        }
    }
}

/** Sets the video as the live wallpaper through the system picker (request 992), downloading it first. */
internal fun LiveActivity.onEditClicked() {
    withVideo {
        LiveWallpaperManager.trySwitch(
            this, packageName, live.storageKey.orEmpty(), needsWatermarkUnlock(), R.drawable.icon_watermark,
            { intent -> startActivityForResult(intent, 992) },
            { context -> Toast.makeText(context, R.string.live_picker_missing, Toast.LENGTH_LONG).show() },
        )
        EventReporter.logEventName("A_Li_Install_Apply")
    }
}

internal fun LiveActivity.onFavoriteClicked() {
    val entity = favoriteEntity
    lifecycleScope.launch(Dispatchers.IO) {
        if (entity != null) favoriteModel.removeFavorite(entity) else favoriteModel.likeSource(this@onFavoriteClicked, live)
    }
}

/**
 * Runs [action] once the video is here: a missing one is downloaded with the package (the pending
 * button shows meanwhile) and then plays in the preview.
 */
private fun LiveActivity.withVideo(action: () -> Unit) {
    val key = live.storageKey.orEmpty()
    if (ResFileHelper.getFile(this, key).isFile) {
        action()
        return
    }
    if (showPending) return
    val url = live.packageUrl ?: return
    showPending = true
    refreshUnlockUi()
    lifecycleScope.launch(Dispatchers.IO) {
        val done = runCatching { StorageSetupHelper.download(key, url, ResFileHelper.packageDir(this@withVideo, key), null) }.isSuccess &&
            prepareLocalVideo(key)
        withContext(Dispatchers.Main) {
            showPending = false
            refreshUnlockUi()
            if (done) action() else Toast.makeText(this@withVideo, R.string.wallpaper_download_failed, Toast.LENGTH_LONG).show()
        }
    }
}
