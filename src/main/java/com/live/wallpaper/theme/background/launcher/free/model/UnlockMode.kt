package com.live.wallpaper.theme.background.launcher.free.model

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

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
 * Sizes the watermark button and the unlock button of one row: when [showWatermark] they share
 * the row evenly; otherwise the layout's widths stand. Their visibility is the caller's.
 */
fun applyWatermarkButtonWidths(watermarkButton: View, unlockButton: View, showWatermark: Boolean) {
    if (!showWatermark) return
    for (button in arrayOf(watermarkButton, unlockButton)) {
        val params = button.layoutParams as? LinearLayout.LayoutParams ?: continue
        params.width = 0
        params.weight = 1f
        button.layoutParams = params
    }
}

@JvmName("applyWatermarkButtonWidthsOf")
fun View.applyWatermarkButtonWidths(unlockButton: View, showWatermark: Boolean) =
    applyWatermarkButtonWidths(this, unlockButton, showWatermark)
