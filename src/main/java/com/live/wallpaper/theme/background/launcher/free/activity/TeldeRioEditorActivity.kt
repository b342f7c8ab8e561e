/*
 * Edits one control layout, named by the extra_control_diy_key extra, in a TeldeRioFragment placed
 * over a wallpaper background. onCreate checks the extra, builds the views, moves the toolbar
 * below the status bar and adds the fragment only once. onWallpaperChanged lets the fragment
 * change the background and falls back to the default drawable on null. confirmExit compares the
 * fragment's saved preview configuration with its current values, then either finishes at once or
 * shows a dialog whose buttons decide.
 */
package com.live.wallpaper.theme.background.launcher.free.activity

import app.dispatch3.SwitchClickListener

import banner.AdBannerProvider

import app.clicks.DialogClickListener
import app.clicks.EditorClickListener
import app.clicks.CallbackRunnable

import app.text.StringUtils

import android.app.AlertDialog
import android.os.Bundle
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.J1_2
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.Glide
import com.facebook.appevents.j_2
import com.live.wallpaper.theme.background.launcher.free.R
import com.elbelix.plugin.model.TeldeRioPreviewConfig

import app.ui2.WallpaperPreviewListener
import app.ui2.TeldeRioFragment

import navigation.BackPressedCallback

/**
 * Hosts TeldeRioFragment for one control layout and asks for confirmation before leaving with
 * unsaved changes.
 */
class TeldeRioEditorActivity : BaseActivity(), WallpaperPreviewListener {

    lateinit var binding: J1_2

    val edgeToEdge = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A null or blank key finishes the activity before any view is built, so the fragment is
        // never created without a key.
        val shapePath = intent?.getStringExtra("extra_control_diy_key")
        if (shapePath == null || StringUtils.isBlank(shapePath)) {
            finish()
            return
        }
        val view = layoutInflater.inflate(2131623973, null, false)
        // Each looked-up view must exist. A missing one throws NullPointerException with its
        // resource name, so removing any of these views from the layout crashes onCreate.
        val frameImage = j_2.l(2131427561, view) as ImageView?
        if (frameImage == null) {
            throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131427561)))
        }
        val backgroundView = j_2.l(2131427654, view)
        if (backgroundView == null) {
            throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131427654)))
        }
        val previewButton = j_2.l(2131427885, view) as ImageView?
        if (previewButton == null) {
            throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131427885)))
        }
        val fragmentContainer = j_2.l(R.id.fragmentContainer, view) as FrameLayout?
        if (fragmentContainer == null) {
            throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.fragmentContainer)))
        }
        val applyButton = j_2.l(2131428076, view) as ImageView?
        if (applyButton == null) {
            throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131428076)))
        }
        val toolbar = j_2.l(2131429402, view) as Toolbar?
        if (toolbar == null) {
            throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131429402)))
        }
        val root = view as ConstraintLayout
        binding = J1_2(root, frameImage, backgroundView, previewButton, fragmentContainer, applyButton, toolbar)
        setContentView(root)
        val params = (binding.g as Toolbar).layoutParams as ViewGroup.MarginLayoutParams
        // The top margin is the larger of 24dp and the status bar height. The height stays 0 when
        // the platform dimension is not found. At density 3.0, 24dp is 72px: a 96px status bar
        // gives a margin of 96, and a 63px one gives 72.
        val toolbarMarginTop = (24 * resources.displayMetrics.density).toInt()
        var statusBarHeight = 0
        val identifier = resources.getIdentifier("status_bar_height", "dimen", "android")
        if (identifier > 0) {
            statusBarHeight = resources.getDimensionPixelSize(identifier)
        }
        params.topMargin = if (toolbarMarginTop < statusBarHeight) statusBarHeight else toolbarMarginTop
        (binding.g as Toolbar).layoutParams = params
        (binding.g as Toolbar).setNavigationOnClickListener(EditorClickListener(this, 0))
        (binding.f as ImageView).setOnClickListener(EditorClickListener(this, 1))
        (binding.d as ImageView).setOnClickListener(EditorClickListener(this, 2))
        loadBackground()
        onBackPressedDispatcher.addCallback(this, BackPressedCallback(this, 5))
        // After recreation the fragment manager restores the existing fragment, so adding it only
        // on a fresh start avoids a second copy. commitAllowingStateLoss does not throw if the
        // state has already been saved.
        if (savedInstanceState == null) {
            val fragment = TeldeRioFragment().apply {
                arguments = Bundle().apply {
                    putString("control_diy_key", shapePath)
                    putBoolean("show_phone_frame", true)
                }
            }
            val transaction = supportFragmentManager.beginTransaction()
            transaction.replace(R.id.fragmentContainer, fragment)
            transaction.commitAllowingStateLoss()
        }
    }

    /**
     * A null preview restores the default background at once. Any other value is posted to the
     * root layout, so it runs after this call returns, on the main thread.
     */
    override fun onWallpaperChanged(preview: Any?) {
        if (preview == null) {
            loadBackground()
        } else {
            (binding.a as ConstraintLayout).post(CallbackRunnable(0, this, preview))
        }
    }

    override fun isEdgeToEdge(): Boolean = edgeToEdge

    /**
     * Always loads the bundled wallpaper_bg drawable, which serves both as the first background
     * and as the reset for a null preview.
     */
    fun loadBackground() {
        Glide.with(this)
            .load(R.drawable.wallpaper_bg)
            .into(binding.c as ImageView)
    }

    /**
     * Finishes at once if the fragment reports hasInstalled, if the container holds no
     * TeldeRioFragment, or if the fragment has no previewConfig. Otherwise it compares five
     * fields, and only a difference shows the dialog and returns without finishing.
     */
    fun confirmExit() {
        val fragment = supportFragmentManager.findFragmentById(R.id.fragmentContainer) as? TeldeRioFragment
        if (fragment?.hasInstalled == true) {
            finish()
            return
        }

        if (fragment != null) {
            val previewConfig = fragment.previewConfig
            if (previewConfig != null) {
                // Both sides' colors pass through normalizeColor: the current ones here and the
                // saved ones in the test below. Backgrounds are compared through isSameBackground,
                // not equality.
                val currentConfig = TeldeRioPreviewConfig(
                    fragment.shape,
                    fragment.svgAlpha,
                    TeldeRioPreviewConfig.normalizeColor(fragment.svgBaseColor),
                    TeldeRioPreviewConfig.normalizeColor(fragment.fontColor),
                    fragment.background
                )
                val isModified = previewConfig.shape != currentConfig.shape ||
                        previewConfig.svgAlpha != currentConfig.svgAlpha ||
                        TeldeRioPreviewConfig.normalizeColor(previewConfig.svgBaseColor) !=
                        currentConfig.svgBaseColor ||
                        TeldeRioPreviewConfig.normalizeColor(previewConfig.fontColor) !=
                        currentConfig.fontColor ||
                        !TeldeRioFragment.isSameBackground(
                            previewConfig.background,
                            currentConfig.background
                        )

                if (isModified) {
                    val dialog = AlertDialog.Builder(this)
                        .create()
                    val dialogView = layoutInflater.inflate(R.layout.dialog_install_success_rate, null, false)
                    val cancelButton = j_2.l(2131427346, dialogView) as TextView?
                    if (cancelButton == null) {
                        throw NullPointerException("Missing required view with ID: ".plus(dialogView.resources.getResourceName(2131427346)))
                    }
                    val dialogRoot = dialogView as CardView
                    val confirmButton = j_2.l(2131427840, dialogView) as TextView?
                    if (confirmButton == null) {
                        throw NullPointerException("Missing required view with ID: ".plus(dialogView.resources.getResourceName(2131427840)))
                    }
                    // These two views are never used afterwards. The lookups only require that
                    // they exist, and a missing one throws like the other lookups.
                    if (j_2.l(2131429389, dialogView) as TextView? == null) {
                        throw NullPointerException("Missing required view with ID: ".plus(dialogView.resources.getResourceName(2131429389)))
                    }
                    if (j_2.l(2131429546, dialogView) as ImageView? == null) {
                        throw NullPointerException("Missing required view with ID: ".plus(dialogView.resources.getResourceName(2131429546)))
                    }
                    dialog.setView(dialogRoot)
                    // The window background is set before show() and again after it, and the size
                    // is set only after show(). The width of 284dp becomes 852px at density 3.0.
                    dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
                    confirmButton.setOnClickListener(SwitchClickListener(10, dialog, this))
                    cancelButton.setOnClickListener(DialogClickListener(dialog, 0))
                    dialog.show()
                    dialog.window?.apply {
                        setBackgroundDrawableResource(2131100791)
                        attributes = attributes.apply {
                            gravity = android.view.Gravity.CENTER
                            AdBannerProvider.getInstance()
                            width = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 284f, resources.displayMetrics).toInt()
                        }
                    }
                    return
                }
            }
        }
        finish()
    }
}
