/*
 * Image view whose four corners share one radius, read from the RoundedCornerImageView styleable
 * in XML or set later through setCornerRadius.
 */
package com.live.wallpaper.theme.background.launcher.free.view

import android.content.Context
import android.util.AttributeSet

import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.shape.CornerFamily

import com.live.wallpaper.theme.background.launcher.free.R

class RoundedCornerImageView(context: Context, attributeSet: AttributeSet?) : ShapeableImageView(context, attributeSet, 0) {

    init {
        context.theme.obtainStyledAttributes(attributeSet, R.styleable.RoundedCornerImageView, 0, 0).apply {
            try {
                // Index 0 of the styleable, already in pixels; a missing attribute gives 0,
                // meaning square corners.
                val cornerRadius = getDimension(0, 0f)

                setCornerRadius(cornerRadius)
            } finally {
                // Recycled in finally so the TypedArray is released even if reading throws.
                recycle()
            }
        }
    }

    /**
     * Rebuilds from the current shape model, so other shape settings are kept.
     */
    fun setCornerRadius(cornerRadius: Float) {
        // 设置圆角的半径
        this.shapeAppearanceModel = this.shapeAppearanceModel.toBuilder().setAllCorners(
            CornerFamily.ROUNDED, cornerRadius
        ).build()
    }
}
