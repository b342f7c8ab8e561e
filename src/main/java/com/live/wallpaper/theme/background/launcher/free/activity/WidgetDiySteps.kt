package com.live.wallpaper.theme.background.launcher.free.activity

import android.widget.Toast
import app.viewmodel.ThemeResourceLoader
import app.weather.DetailLauncher
import billing.AdsConfig
import com.live.wallpaper.theme.background.launcher.free.db.entity.MyWidgetEntity
import ads.revenue.EventReporter
import com.live.wallpaper.theme.background.launcher.free.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import repository.BasicsRepository
import storage.DiyStorageManager
import util.AppUtils

// The DIY photo widget screen's load and save steps.

/** Fills the six slots with the widget's saved pictures (or its draft), then shows the first. */
suspend fun WidgetDiyActivity.fetchResourcesBlock() {
    ThemeResourceLoader.resourcesLoading.value = true
    val images = withContext(Dispatchers.IO) { model.loadDiyImages(themeKey, widgetSize) }
    // A saved widget's time option.
    withContext(Dispatchers.IO) { DetailLauncher.readDetail(this@fetchResourcesBlock, MyWidgetEntity(themeKey, size = widgetSize))?.timeMode }?.let {
        timeMode = it
        binding.timeModeText.setText(it.text)
    }
    imageDragAdapter.setItems(images)
    ThemeResourceLoader.resourcesLoading.value = false
    BasicsRepository.getInstance().result.value = images.firstOrNull().orEmpty()
}

/** Keeps [imagePaths] as the widget's draft. */
fun WidgetDiyActivity.saveImagesBlock(resource: Int, imagePaths: List<String>) {
    DiyStorageManager.saveDraft(DiyStorageManager.buildKey(this, themeKey), imagePaths)
}

/**
 * Saves the widget in My widgets (a new one costs its price in coins, unless the user is VIP) and
 * asks the launcher to place it (or opens the guide, and the screen closes).
 */
suspend fun startPrimaryOperation(activity: WidgetDiyActivity) = with(activity) {
    val pictures = imageDragAdapter.getImages().filter { it.isNotEmpty() }
    if (isSaving || pictures.isEmpty()) return@with
    isSaving = true
    updateSaveButton()
    try {
        if (isNewTheme && !AdsConfig.isVip()) {
            try {
                BasicsRepository.prepareUnlock(maxImageCount)
            } catch (e: IllegalStateException) {
                AppUtils.walletBehavior.showLoadFavoritesDialog(activity, binding.premiumLayout) {}
                return@with
            }
        }
        val widget = withContext(Dispatchers.IO) { model.saveDiyWidget(themeKey, widgetSize, pictures, timeMode) }
        DiyStorageManager.clearDraft(DiyStorageManager.buildKey(activity, themeKey))
        isNewTheme = false
        EventReporter.logEventName("A_Wi_Diy_Save")
        Toast.makeText(activity, R.string.diy_widget_saved, Toast.LENGTH_SHORT).show()
        DetailLauncher.pendingWidget = widget
        val check = DetailLauncher.checkWidget(activity, widget)
        if (check.second as Boolean) finish()
    } finally {
        isSaving = false
        updateSaveButton()
    }
}
