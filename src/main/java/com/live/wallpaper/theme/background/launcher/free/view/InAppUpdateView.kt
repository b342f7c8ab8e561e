/*
 * Shows a banner once a downloaded update is waiting to be installed, and installs it on tap.
 * Visibility rests on two flags in the companion object, shared by every instance:
 * updateAvailable, changed only by the install-state listener, and suppressBanner, set when the
 * user dismisses the banner or taps its icon. The listener is registered with LifecycleObserverHub
 * only while the view is attached, and a tap on the banner calls completeUpdate and logs the
 * click.
 */
package com.live.wallpaper.theme.background.launcher.free.view

import analytics.AnalyticsLogger

import analytics.EventLogger

import hub.LifecycleObserverHub

import updatebinding.InAppUpdateBinding

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible

import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.InstallStatus

import com.live.wallpaper.theme.background.launcher.free.R

class InAppUpdateView : ConstraintLayout {
    private val binding: InAppUpdateBinding

    private val updateListener: InstallStateUpdatedListener

    /**
     * Created on first use, which here is the banner click.
     */
    private val appUpdateManager: AppUpdateManager by lazy {
        AppUpdateManagerFactory.create(context)
    }

    companion object {
        /**
         * Once true, every later constructor and DOWNLOADED event leaves the banner hidden;
         * nothing here sets it back to false.
         */
        var suppressBanner = false

        var updateAvailable = false
            private set

        fun handleUpdateBannerClick(view: InAppUpdateView) {
            // completeUpdate asks Play Core to install the downloaded update, which restarts the
            // app.
            view.appUpdateManager.completeUpdate()
            AnalyticsLogger.report(null, false, 1)
            EventLogger.logEvent("A_Update_Banner_onClick")
        }
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
    ) : super(context, attrs, 0) {
        val inflater = LayoutInflater.from(context)
        val rootView = inflater.inflate(R.layout.in_app_update, this, false)

        addView(rootView)
        val appIcon = rootView.findViewById<ImageView>(R.id.update_app_icon)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.update_app_icon))
        val dismiss = rootView.findViewById<ImageView>(R.id.dismiss)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.dismiss))
        val contentMsg = rootView.findViewById<TextView>(R.id.update_content_msg)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.update_content_msg))
        binding =
            InAppUpdateBinding(
                rootView as ConstraintLayout,
                appIcon,
                contentMsg,
            )
        // Selection lets a marquee-ellipsized TextView scroll without focus.
        contentMsg.setSelected(true)
        rootView.setOnClickListener {
            handleUpdateBannerClick(this)
        }
        dismiss.setOnClickListener {
            suppressBanner = true
            isVisible = false
        }
        appIcon.setOnClickListener {
            // Only suppresses later showings; this banner stays visible.
            suppressBanner = true
        }
        // Same as updateAvailable && !suppressBanner: the banner shows only when an update is
        // downloaded and the user has not dismissed it.
        isVisible = !(suppressBanner || !updateAvailable)
        updateListener =
            InstallStateUpdatedListener { state ->

                if (state.installStatus() == InstallStatus.DOWNLOADED) {
                    updateAvailable = true
                    isVisible = !suppressBanner
                } else if (state.installStatus() == InstallStatus.INSTALLED) {
                    updateAvailable = false
                    isVisible = false
                }
            }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The listener is kept in a field so the same instance is passed to removeListener on
        // detach.
        LifecycleObserverHub.instance.addListener(updateListener)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        LifecycleObserverHub.instance.removeListener(updateListener)
    }
}
