package com.live.wallpaper.theme.background.launcher.free.model

import android.view.View
import android.widget.TextView

/**
 * How paid resources unlock: with coins, or with coins plus a free watermarked option
 * (remote flag android_watermark_unlock).
 */
enum class UnlockMode {
    COIN,
    COIN_WATERMARK,
}

/** Whether the mode offers the watermarked (free) tier beside the paid one. */
fun hasWatermarkTier(mode: UnlockMode?): Boolean = mode == UnlockMode.COIN_WATERMARK

@JvmName("hasWatermarkTierOf")
fun UnlockMode?.hasWatermarkTier(): Boolean = hasWatermarkTier(this)

/** Whether the primary unlock spends coins (so the coin balance is shown). */
fun primaryUsesCoins(mode: UnlockMode?): Boolean = mode == UnlockMode.COIN || mode == UnlockMode.COIN_WATERMARK

@JvmName("primaryUsesCoinsOf")
fun UnlockMode?.primaryUsesCoins(): Boolean = primaryUsesCoins(this)

/**
 * Styles an unlock button's label for [mode]: the coin price when the primary unlock spends
 * coins, else the label stays. [compact] is set when the watermark option shares the row.
 */
fun applyUnlockButtonStyle(label: TextView, mode: UnlockMode?, price: Int, compact: Boolean = false) {
    if (!primaryUsesCoins(mode)) return
    label.text = price.toString()
    label.maxLines = if (compact) 1 else 2
}

@JvmName("applyUnlockButtonStyleOf")
fun TextView.applyUnlockButtonStyle(mode: UnlockMode?, price: Int, compact: Boolean = false) =
    applyUnlockButtonStyle(this, mode, price, compact)

/**
 * Shows the watermark button beside the unlock button when [showWatermark], and gives both
 * halves of the row; otherwise the unlock button takes the row alone.
 */
fun applyWatermarkButtonWidths(watermarkButton: View, unlockButton: View, showWatermark: Boolean) {
    watermarkButton.visibility = if (showWatermark) View.VISIBLE else View.GONE
    unlockButton.visibility = View.VISIBLE
}

@JvmName("applyWatermarkButtonWidthsOf")
fun View.applyWatermarkButtonWidths(unlockButton: View, showWatermark: Boolean) =
    applyWatermarkButtonWidths(this, unlockButton, showWatermark)
