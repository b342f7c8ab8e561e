/*
 * Shows DiyFragment over a wallpaper background, with the fragment container moved below the
 * status bar. Like TeldeRioEditorActivity, it lets onWallpaperChanged change the background,
 * resets to the default drawable on a null preview and adds its fragment only on a fresh start, so
 * recreation does not stack a second copy.
 */
package com.live.wallpaper.theme.background.launcher.free.activity

import app.clicks.CallbackRunnable

import android.os.Bundle
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.Glide
import com.facebook.appevents.j_2
import com.live.wallpaper.theme.background.launcher.free.R

import app.ui2.WallpaperPreviewListener
import app.ui2.DiyFragment

import viewbinding.ContainerBinding

class TeldeRioPageActivity : BaseActivity(), WallpaperPreviewListener {

    lateinit var binding: ContainerBinding

    val edgeToEdge = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(2131623974, null, false)
        val backgroundImage = j_2.l(2131427561, view) as ImageView?
        if (backgroundImage == null) {
            throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131427561)))
        }
        val fragmentContainer = j_2.l(R.id.fragmentContainer, view) as FrameLayout?
        if (fragmentContainer == null) {
            throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.fragmentContainer)))
        }
        val root = view as ConstraintLayout
        binding = ContainerBinding(root, backgroundImage, fragmentContainer)
        setContentView(root)
        // The margin goes on the fragment container: the larger of 24dp and the status bar height,
        // which stays 0 if the dimension is not found. At density 2.0, 24dp is 48px, so a 60px
        // status bar gives a margin of 60.
        var statusBarHeight = 0
        val identifier = resources.getIdentifier("status_bar_height", "dimen", "android")
        if (identifier > 0) {
            statusBarHeight = resources.getDimensionPixelSize(identifier)
        }
        val toolbarMarginTop = (24 * resources.displayMetrics.density).toInt()
        ((binding.container as FrameLayout).layoutParams as ViewGroup.MarginLayoutParams).apply {
            topMargin = if (toolbarMarginTop < statusBarHeight) statusBarHeight else toolbarMarginTop
        }.also { (binding.container as FrameLayout).layoutParams = it }
        loadBackground()

        if (savedInstanceState == null) {
            val transaction = supportFragmentManager.beginTransaction()
            transaction.replace(R.id.fragmentContainer, DiyFragment())
            transaction.commitAllowingStateLoss()
        }
    }

    /**
     * A null preview reloads wallpaper_bg directly. Any other value goes to a CallbackRunnable
     * posted to the root, which runs after this call returns.
     */
    override fun onWallpaperChanged(preview: Any?) {
        if (preview == null) {
            loadBackground()
        } else {
            (binding.root as ConstraintLayout).post(CallbackRunnable(1, this, preview))
        }
    }

    override fun isEdgeToEdge(): Boolean = edgeToEdge

    fun loadBackground() {
        Glide.with(this)
            .load(R.drawable.wallpaper_bg)
            .into(binding.image as ImageView)
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
