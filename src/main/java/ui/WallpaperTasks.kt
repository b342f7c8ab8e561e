/*
 * Coroutine bodies, observers and click listeners that drive WallpaperActivity: loading or
 * downloading a wallpaper's picture, showing it, following its unlock, watermark and favourite
 * rows, and saving, applying or unlocking it. LoadWallpaperTask falls back to a download when the
 * cached picture can't be loaded, and the download ends by loading it again. The activity's fields
 * are the shared state: tasks and observers write cachedBitmap, adUnlocked, watermarkUnlocked and
 * favoriteEntity, and refreshUnlockState redraws from them. Save and apply read cachedBitmap, so
 * they do nothing until a picture is shown. Several classes choose their behaviour from an integer
 * kind given at construction.
 */
package ui

import android.app.WallpaperManager
import android.content.ContentValues
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import app.ads2.RewardedShowListener
import app.ads3.InstallDialog
import app.ads4.RemoteConfig
import app.viewmodel.ResourceViewModel
import ads.revenue.EventReporter
import com.live.wallpaper.theme.background.launcher.free.R
import com.live.wallpaper.theme.background.launcher.free.activity.WallpaperActivity
import com.live.wallpaper.theme.background.launcher.free.db.entity.FavoriteResEntity
import com.live.wallpaper.theme.background.launcher.free.db.entity.ResourceUnlockStatusEntity
import com.live.wallpaper.theme.background.launcher.free.model.SourceBrief
import com.live.wallpaper.theme.background.launcher.free.model.hasWatermarkTier
import com.moloco.sdk.internal.publisher.F_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import repository.BasicsRepository
import storage.StorageSetupHelper
import storage.WallpaperFiles
import vip.UnlockConfig
import java.io.File
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref

/** Values made on first use, by kind. 11: the coin price of a still wallpaper. */
class DefaultValueProvider(private val kind: Int) : () -> Int {
    /**
     * Kind 11 reads the still wallpaper price from the config fetched with false; any other kind
     * yields 0.
     */
    override fun invoke(): Int = when (kind) {
        11 -> RemoteConfig.getInstance().getConfig(false).resourcePrice.wallpaper
        else -> 0
    }
}

/** Shows the cached picture of [brief], or downloads its package first. */
class LoadWallpaperTask(
    private val activity: WallpaperActivity,
    private val brief: SourceBrief,
    continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A null key becomes the empty string; only when loadCachedBitmap reports false does the
        // download start, on the main thread.
        if (!activity.loadCachedBitmap(brief.key.orEmpty())) {
            withContext(Dispatchers.Main) { activity.startDownload(brief) }
        }
    }
}

/** Shows an AI picture, which the AI screen saved before opening this one; without it the screen closes. */
class LoadAiWallpaperTask(
    private val activity: WallpaperActivity,
    private val brief: SourceBrief,
    continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Unlike LoadWallpaperTask there is no download fallback, so a false result shows an error
        // and closes the screen.
        if (!activity.loadCachedBitmap(brief.key.orEmpty())) {
            withContext(Dispatchers.Main) {
                Toast.makeText(activity, R.string.wallpaper_package_error, Toast.LENGTH_LONG).show()
                activity.finish()
            }
        }
    }
}

/** Downloads the package of [brief] from [url], showing the progress, then shows its picture; a failure closes the screen. */
class DownloadWallpaperTask(
    private val activity: WallpaperActivity,
    private val brief: SourceBrief,
    private val url: String,
    private val zipFile: String,
    continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val key = brief.key.orEmpty()
        // isSecondaryLayout is set on the main thread before the download and cleared after it,
        // whether the download succeeded or failed.
        withContext(Dispatchers.Main) { activity.isSecondaryLayout = true }
        // runCatching turns any exception from the download into done = false, which closes the
        // screen below instead of crashing.
        val done = runCatching {
            StorageSetupHelper.download(key, url, WallpaperFiles.packageDir(activity, key)) { percent ->
                activity.runOnUiThread {
                    activity.binding.progressText.text = "$percent%"
                    activity.binding.miniProgressText.text = "$percent%"
                }
            }
        }.isSuccess
        withContext(Dispatchers.Main) {
            activity.isSecondaryLayout = false
            if (!done) {
                Toast.makeText(activity, R.string.wallpaper_download_failed, Toast.LENGTH_LONG).show()
                activity.finish()
            } else {
                activity.binding.applyButton.isEnabled = true
                activity.refreshUnlockState()
            }
        }
        // The picture is loaded only on success and after leaving the main context; its result
        // isn't checked here.
        if (done) activity.loadCachedBitmap(key)
    }
}

/** Puts a decoded picture on the screen; without one the screen closes. */
class ShowBitmapTask(
    private val activity: WallpaperActivity,
    private val bitmapRef: Ref.ObjectRef<Bitmap>,
    continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A task that resumes while the screen is closing leaves the views alone.
        if (activity.isDestroyed || activity.isFinishing) return
        val bitmap: Bitmap? = bitmapRef.element
        if (bitmap == null) {
            Toast.makeText(activity, R.string.wallpaper_package_error, Toast.LENGTH_LONG).show()
            activity.finish()
            return
        }
        // cachedBitmap is what save and apply read, so setting it here, with the apply button,
        // enables both.
        activity.cachedBitmap = bitmap
        activity.binding.previewImage.setImageBitmap(bitmap)
        activity.binding.backgroundImage.setImageBitmap(bitmap)
        activity.binding.applyButton.isEnabled = true
    }
}

/** After an unlock through the base screen's ad dialog: the views follow. */
class InstallCompletedTask(private val activity: WallpaperActivity, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.refreshUnlockState()
        Toast.makeText(activity, R.string.unlock_success, Toast.LENGTH_SHORT).show()
    }
}

/**
 * The wallpaper screen's observers: 0 the app's state and 1 the VIP state redraw the locks,
 * 2 the wallpaper's unlock row, 3 its watermark row, 4 its favourite row.
 */
class WallpaperObservers(private val activity: WallpaperActivity, private val kind: Int) : (Any?) -> Unit {
    /**
     * Kinds 0 to 3 end in refreshUnlockState; kind 4 returns early because it changes only the
     * favourite button.
     */
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {}
            // Kind 1 only ever sets adUnlocked to true, so a VIP change never locks the wallpaper
            // here.
            1 -> if (billing.AdsConfig.isVip()) activity.adUnlocked = true
            // Any unlock row, or VIP, unlocks; a null row for a user without VIP locks it.
            2 -> activity.adUnlocked = value is ResourceUnlockStatusEntity || billing.AdsConfig.isVip()
            // A watermark row of the same entity type clears the watermark; null keeps it.
            3 -> activity.watermarkUnlocked = value is ResourceUnlockStatusEntity
            4 -> {
                activity.favoriteLoaded = true
                // favoriteLoaded records that the row was answered even when null; the button is
                // selected only while a row exists.
                activity.favoriteEntity = value as FavoriteResEntity?
                activity.binding.favoriteButton.isSelected = value != null
                return
            }
        }
        activity.refreshUnlockState()
    }
}

/**
 * The wallpaper screen's buttons: 0 back, 1 save to the gallery, 2 favourite, 3 apply, 4 apply
 * with the watermark, 5 remove the watermark, 6 unlock with coins, 7 unlock with an ad.
 */
class WallpaperClickListener(private val activity: WallpaperActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        // Until a brief is loaded every button, back included, is ignored.
        val brief = activity.sourceBrief ?: return
        when (kind) {
            0 -> activity.onBackPressedDispatcher.onBackPressed()
            1 -> saveToGallery(brief)
            2 -> toggleFavorite(brief)
            // Plain apply needs the unlock; apply with the watermark (kind 4) doesn't check it.
            3 -> if (activity.isUnlocked()) chooseScreens(false)
            4 -> chooseScreens(true)
            5 -> activity.showWaterMaskUnlock()
            6 -> unlockWithCoins(view, brief)
            7 -> activity.requestAdUnlock()
        }
    }

    private fun saveToGallery(brief: SourceBrief) {
        val bitmap = activity.cachedBitmap ?: return
        if (!activity.isUnlocked()) {
            Toast.makeText(activity, R.string.unlock_first, Toast.LENGTH_SHORT).show()
            return
        }
        // When showWatermarkOption is true the saved file carries the watermark, drawn on a copy.
        val picture = if (activity.showWatermarkOption()) watermarked(bitmap) else bitmap
        activity.lifecycleScope.launch(Dispatchers.IO) {
            val saved = runCatching {
                val values = ContentValues().apply {
                    put(MediaStore.Images.Media.DISPLAY_NAME, "${brief.key}.png")
                    put(MediaStore.Images.Media.MIME_TYPE, "image/png")
                    // RELATIVE_PATH exists only from API 29, so older versions insert without it.
                    if (Build.VERSION.SDK_INT >= 29) put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
                }
                val resolver = activity.contentResolver
                // A null URI or stream throws inside runCatching and ends as saved = false, which
                // shows the failure toast.
                val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)!!
                // PNG is lossless, so the quality 100 is ignored.
                resolver.openOutputStream(uri)!!.use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }
            }.isSuccess
            withContext(Dispatchers.Main) {
                if (saved) {
                    Toast.makeText(activity, R.string.saved_to_gallery, Toast.LENGTH_SHORT).show()
                    EventReporter.logEventName("A_Wa_Install_Save")
                } else Toast.makeText(activity, R.string.wallpaper_download_failed, Toast.LENGTH_LONG).show()
            }
        }
    }

    private fun toggleFavorite(brief: SourceBrief) {
        // The entity is read before launching, so the tap toggles against the row shown at that
        // moment.
        val entity = activity.favoriteEntity
        activity.lifecycleScope.launch(Dispatchers.IO) {
            if (entity != null) activity.favoriteModel.removeFavorite(entity)
            else app.clicks.WallpaperFavoriteSaver(activity).run()
        }
    }

    /** The user picks home, lock or both screens; the picture (watermarked when [watermark]) is set there. */
    private fun chooseScreens(watermark: Boolean) {
        val bitmap = activity.cachedBitmap ?: return
        // which is the screen choice from the dialog, passed straight to setBitmap as its flag.
        InstallDialog(activity, activity) { which ->
            val picture = if (watermark) watermarked(bitmap) else bitmap
            activity.lifecycleScope.launch(Dispatchers.IO) {
                // setBitmap runs on IO with no crop hint and allowBackup true; any exception
                // counts as a failure.
                val done = runCatching { WallpaperManager.getInstance(activity).setBitmap(picture, null, true, which) }.isSuccess
                withContext(Dispatchers.Main) {
                    if (!done) {
                        Toast.makeText(activity, R.string.set_fail, Toast.LENGTH_SHORT).show()
                        return@withContext
                    }
                    // resourceSelected and the done icon mark the wallpaper as applied before the
                    // lock state is redrawn.
                    activity.resourceSelected = true
                    activity.binding.applyButton.setImageResource(R.drawable.ic_done_circle)
                    activity.refreshUnlockState()
                    Toast.makeText(activity, R.string.apply_success, Toast.LENGTH_SHORT).show()
                    EventReporter.logEventName(if (activity.aiMode) "A_AI_Install_Success" else "A_Wa_Install_Success")
                    activity.onApplySuccess()
                }
            }
        }.show()
    }

    /** A copy of [bitmap] with the app's watermark in its lower right corner. */
    private fun watermarked(bitmap: Bitmap): Bitmap {
        // A mutable ARGB_8888 copy keeps the shown picture unchanged.
        val copy = bitmap.copy(Bitmap.Config.ARGB_8888, true)
        // The mark is a square one sixth of the width, inset a quarter of its side from the right
        // and bottom; for 1080 x 1920, side 180 and inset 45 give x 855..1035, y 1695..1875. maxOf
        // keeps the side at least 1 for pictures under 6 pixels wide.
        val side = maxOf(copy.width / 6, 1)
        // Alpha 160 of 255 lets the picture show through the mark.
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.argb(160, 255, 200, 61) }
        Canvas(copy).drawRect((copy.width - side - side / 4).toFloat(), (copy.height - side - side / 4).toFloat(),
            (copy.width - side / 4).toFloat(), (copy.height - side / 4).toFloat(), paint)
        return copy
    }

    /**
     * Spends the wallpaper's price in coins; too few coins open the coins screen. With a watermark
     * tier the coins buy the watermarked wallpaper, and an ad then removes the watermark.
     */
    private fun unlockWithCoins(view: View, brief: SourceBrief) {
        val key = brief.key ?: return
        // The price and the tier are read on the main thread before the IO work starts.
        val price = activity.unlockValue()
        val tier = hasWatermarkTier(UnlockConfig.currentMode())
        // The button stays disabled until the result returns, so a second tap can't spend twice.
        view.isEnabled = false
        activity.lifecycleScope.launch(Dispatchers.IO) {
            val paid = runCatching {
                // With the tier the price goes through prepareUnlock and a watermark row is
                // written; without it setState gets the price and key.
                if (tier) {
                    BasicsRepository.prepareUnlock(price)
                    ResourceViewModel.insertWatermark(key)
                } else {
                    activity.resourceViewModel.setState(price, key)
                }
            }.isSuccess
            withContext(Dispatchers.Main) {
                view.isEnabled = true
                // Any exception from either branch sends the user on to requestResourceUnlock with
                // the "wallpaper_unlock" placement.
                if (!paid) {
                    activity.requestResourceUnlock("wallpaper_unlock")
                } else {
                    Toast.makeText(activity, R.string.unlock_success, Toast.LENGTH_SHORT).show()
                    if (tier) activity.showWaterMaskUnlock()
                }
            }
        }
    }
}

/**
 * A rewarded ad's outcome for the wallpaper screen. 5: a reward listener; once the ad closes
 * after a reward, the reward callback ([target]) runs. 17: hands the ad's outcome to such a
 * listener ([target]) for the placement [arg].
 */
class AdRewardCallback(private val kind: Int, private val target: Any?, private val arg: Any?) : F_2(), RewardedShowListener {
    /**
     * Set by U once a reward is reported; Q reads it when the ad closes.
     */
    private var rewarded = false

    /**
     * Forwards to the listener in target: a reward becomes U(1, arg) before Q, so the listener's
     * flag is set when its Q reads it. The parameter shadows the field.
     */
    override fun onRewardedClosed(rewarded: Boolean) {
        val listener = target as F_2
        if (rewarded) listener.U(1, arg as String?)
        listener.Q()
    }

    /**
     * Here arg is the activity and target the reward callback; the ad button is enabled again
     * either way.
     */
    override fun Q() {
        val activity = arg as WallpaperActivity
        activity.binding.adUnlockButton.isEnabled = true
        if (rewarded) (target as reward.RewardCallback).invoke()
        else Toast.makeText(activity, R.string.only_unlock_after_ad, Toast.LENGTH_SHORT).show()
    }

    /**
     * A failed ad only re-enables the button and tells the user no unlock happened.
     */
    override fun R(s: String?) {
        val activity = arg as WallpaperActivity
        activity.binding.adUnlockButton.isEnabled = true
        Toast.makeText(activity, R.string.only_unlock_after_ad, Toast.LENGTH_SHORT).show()
    }

    override fun U(i: Int, s: String?) {
        rewarded = true
    }
}
