/*
 * Custom view that switches between a static open or closed layer and a PAG animation. setLayers
 * fills the open and close background and icon images. showAnimation stores a path, hides the
 * animation and shows one side's background and icon. refreshDisplay then hides the icons, flips
 * or hides the backgrounds by ControllerConfig.isDiy, loads the path, replaces its images with
 * frameImages and plays it. The disabled flag turns both showAnimation and refreshDisplay into
 * no-ops, and detaching clears the animation and the bitmaps.
 */
package com.elbelix.widget.wallpaper.centercontroller.views

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.config.AdConfig2
import app.config.ControllerConfig
import app.telderio.AnimationEndListener
import app.telderio.AnimationListener
import com.live.wallpaper.theme.background.launcher.free.R.layout as LayoutRes
import com.live.wallpaper.theme.background.launcher.free.R.id as ViewIds
import app.viewbinding.ContentBinding
import com.facebook.appevents.ViewFinder
import com.monti.lib.pag.PagAnimationView
import com.elbelix.widget.wallpaper.centercontroller.models.ControllerVisualLayer
import kotlin.math.min
import org.libpag.PAGFile
import org.libpag.PAGImage

/**
 * Shows a PAG animation over two layers, one per side:
 *  - the [openLayer]  background and icon for the open state
 *  - the [closeLayer] background and icon for the closed state
 */
class AnimationImageView(
    context: Context,
    attrs: AttributeSet?,
) : ConstraintLayout(context, attrs, 0) {

    private val views: ContentBinding

    /**
     * Set by showAnimation; refreshDisplay plays it, or calls listener.onReset() when it is null.
     */
    var mAnimationPath: String? = null

    lateinit var openLayer: ControllerVisualLayer
    lateinit var closeLayer: ControllerVisualLayer

    var listener: AnimationListener? = null
    /**
     * When true, showAnimation and refreshDisplay return at once; setLayers still applies images.
     */
    var disabled: Boolean = false
    private var detached: Boolean = false

    /** Bitmaps swapped into the PAG file's replaceable images. */
    var frameImages: MutableList<Bitmap?>? = null


    init {

        // Inflated without attaching and then added, so the layout root becomes this view's child.
        val root = LayoutInflater.from(getContext())
            .inflate(LayoutRes.animation_image_view, this, false)
        addView(root)

        // Builds the exception thrown when a required child id is not found, naming the resource.
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

        views = ContentBinding(
            ViewFinder.findView(ViewIds.animation, root) as PagAnimationView?
                ?: throw missingView(ViewIds.animation),
            ViewFinder.findView(ViewIds.bg_close, root) as ImageView?
                ?: throw missingView(ViewIds.bg_close),
            ViewFinder.findView(ViewIds.bg_open, root) as ImageView?
                ?: throw missingView(ViewIds.bg_open),
            ViewFinder.findView(ViewIds.img_close, root) as ImageView?
                ?: throw missingView(ViewIds.img_close),
            ViewFinder.findView(ViewIds.img_open, root) as ImageView?
                ?: throw missingView(ViewIds.img_open),
            10
        )
        // Placeholder layers until setLayers replaces them.
        openLayer = ControllerVisualLayer()
        closeLayer = ControllerVisualLayer()
        views.animation.setRepeatCount(1)
        views.animation.addListener(AnimationEndListener(this))


    }

    /**
     * Switches from the static layer to the animation: icons are hidden, the backgrounds are
     * flipped or hidden, and then the path is loaded, frameImages swapped in and playback started.
     */
    fun refreshDisplay() {
        if (disabled) {
            return
        }

        views.imgOpen.visibility = View.INVISIBLE
        views.imgClose.visibility = View.INVISIBLE

        val isDiyConfig = ControllerConfig.isDiy

        val bgColse = views.bgClose
        val bgOpen = views.bgOpen


        // DIY example: after showAnimation(isOpen = true), bgOpen is visible, so this shows
        // bgClose instead, and the reverse for false; if neither is visible, both stay hidden.
        if (isDiyConfig) { // 使用 DIY
            // 这里有两个背景图
            if (bgOpen.visibility == View.VISIBLE) {
                bgOpen.visibility = View.INVISIBLE
                bgColse.visibility = View.VISIBLE
            } else if (bgColse.visibility == View.VISIBLE) {
                bgOpen.visibility = View.VISIBLE
                bgColse.visibility = View.INVISIBLE
            }
        } else { // 不使用Diy (我的配置)
            bgOpen.visibility = View.INVISIBLE
            bgColse.visibility = View.INVISIBLE
        }


        val animationPath = mAnimationPath
        if (animationPath != null) {
            val pagView = views.animation
            pagView.visibility = View.VISIBLE
            pagView.setPath(animationPath)

            val bitmaps = frameImages
            bitmaps?.let {
                try {
                    if (it.isNotEmpty()) {
                        // Reuse the PAGFile already loaded by setPath(path)
                        val composition = pagView.composition
                        if (composition is PAGFile) {
                            // Only min(slots, bitmaps) images are replaced: 3 replaceable images
                            // and 5 bitmaps use bitmaps 0 to 2; with 2 bitmaps, slot 2 keeps the
                            // file's own image.
                            val imageCount = min(composition.numImages(), it.size)
                            for (i in 0 until imageCount) {
                                // Each slot is guarded on its own, so a throw or a null image
                                // skips only that slot.
                                try {
                                    val newImg = PAGImage.FromBitmap(it[i])
                                    if (newImg != null) {
                                        newImg.setScaleMode(2)
                                        composition.replaceImage(i, newImg)
                                    }
                                } catch (_: Throwable) {
                                }
                            }
                            pagView.setComposition(composition)
                        }
                    }
                } catch (_: Throwable) {
                }


            }

            // Plays even if every replacement failed, with whatever images the composition holds.
            pagView.play()

        } else {
            // With no path, nothing is loaded and the listener is told to reset.
            listener?.onReset()
        }


    }

    /**
     * Apply the open/close layer descriptors: backgrounds and icons of both layers.
     */
    fun setLayers(openLayer: ControllerVisualLayer, closeLayer: ControllerVisualLayer) {
        this.openLayer = openLayer
        this.closeLayer = closeLayer

        // Only image content is set here; visibility is left to showAnimation and refreshDisplay.
        AdConfig2.applyBackground(views.bgOpen, openLayer.background, false)
        AdConfig2.applyBackground(views.bgClose, closeLayer.background, false)

        AdConfig2.applyIcon(openLayer.icon, views.imgOpen)
        AdConfig2.applyIcon(closeLayer.icon, views.imgClose)
    }

    /** Stores the animation path and shows the open ([isOpen] = true) or close layer. */
    fun showAnimation(pagPath: String, isOpen: Boolean) {
        // frameImages is cleared, so bitmaps for the next refreshDisplay must be assigned after
        // this call.
        if (disabled) return
        frameImages = null

        mAnimationPath = pagPath
        // The animation view stays hidden until refreshDisplay shows it.
        views.animation.visibility = View.INVISIBLE
        val imgClose = views.imgClose
        val imgOpen = views.imgOpen
        val bgColse = views.bgClose
        val bgOpen = views.bgOpen


        if (isOpen) {
            bgOpen.visibility = View.VISIBLE
            bgColse.visibility = View.INVISIBLE
            imgOpen.visibility = View.VISIBLE
            imgClose.visibility = View.INVISIBLE
        } else {
            bgOpen.visibility = View.INVISIBLE
            bgColse.visibility = View.VISIBLE
            imgOpen.visibility = View.INVISIBLE
            imgClose.visibility = View.VISIBLE
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        detached = false
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        detached = true
        // After detaching, frameImages is gone, so a later refreshDisplay plays without
        // replacements unless it is set again.
        views.animation.clearAnimation()
        frameImages = null
    }

}
