package com.live.wallpaper.theme.background.launcher.free.model

/** How locked content is unlocked: by coins, or by coins with a watermarked free tier. */
enum class UnlockMode {
    COIN,
    COIN_WATERMARK,
}

/** True when a locked item may also be used with a watermark. */
fun hasWatermarkTier(mode: UnlockMode?): Boolean = mode == UnlockMode.COIN_WATERMARK

@JvmName("hasWatermarkTierOf")
fun UnlockMode?.hasWatermarkTier(): Boolean = hasWatermarkTier(this)

/** True when coins are the first way offered to unlock (both modes; none before one is resolved). */
fun primaryUsesCoins(mode: UnlockMode?): Boolean = mode != null

@JvmName("primaryUsesCoinsOf")
fun UnlockMode?.primaryUsesCoins(): Boolean = primaryUsesCoins(this)
