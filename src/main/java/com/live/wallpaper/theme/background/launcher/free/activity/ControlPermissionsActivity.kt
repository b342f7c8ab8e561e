/*
 * Shows a screen of permission rows and rebuilds the whole row list each time the activity
 * resumes, from string resources and live permission checks. That list goes to a single
 * ThemeListAdapter. onCreate inflates the layout, requires the back button, the title and the
 * recycler view, attaches the adapter and logs an open event. The list stays empty until onResume
 * fills it. The section index fields are written in list order during each rebuild, so their
 * values mean something only after the first refreshItems call.
 */
package com.live.wallpaper.theme.background.launcher.free.activity

import app.dispatch.ActionDispatcher

import bindings.SearchBinding

import utils.MathUtils

import app.iconpack.ui.TitleModel
import app.iconpack.ui.ItemType
import app.iconpack.ui.ThemeListAdapter

import android.os.Bundle
import android.provider.Settings
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.facebook.appevents.j_2
import com.live.wallpaper.theme.background.launcher.free.R

import app.ads.core.WidgetManager

import ads.revenue.EventReporter
import app.storage.ControlApplier
import listeners.ActivityClickListener
import app.config.AdConfig2
import banner.AdBannerProvider

import app.util3.AppUtils

class ControlPermissionsActivity : BaseActivity() {

    lateinit var binding: SearchBinding

    /**
     * Each of these fields is set to the list size right after a title or row is added. It
     * therefore holds the index of the next row, not the end of a section. After a rebuild the
     * values are 1, 3, 4, 6, 7, 8 and 9: the title is at 0, the AOD row at 1, a title at 2, the
     * screen-off row at 3, the edge row at 4, a title at 5, and then the overlay, flashlight,
     * autorotate and clock rows at 6 to 9. All are 0 before the first rebuild.
     */
    var firstSectionEnd = 0
    var secondSectionEnd = 0
    var thirdSectionEnd = 0
    var fourthSectionEnd = 0
    var fifthSectionEnd = 0
    var sixthSectionEnd = 0
    var seventhSectionEnd = 0

    // The rows' indexes under the names of the permissions that their buttons ask for.
    val notificationCardId get() = firstSectionEnd
    val selfStartCardId get() = secondSectionEnd
    val accessibilityCardId get() = thirdSectionEnd
    val floatCardId get() = fourthSectionEnd
    val cameraCardId get() = fifthSectionEnd
    val writeSettingsCardId get() = sixthSectionEnd
    val batteryCardId get() = seventhSectionEnd
    /**
     * These fields are passed, in this order, as the sixth TitleModel argument of the screen-off,
     * edge, overlay, flashlight, autorotate and clock rows. refreshItems reads them on every
     * rebuild, so a change appears only after the next call.
     */
    var setting2Enabled = false
    var setting3Enabled = false
    var overlayEnabled = false
    var setting5Enabled = false
    var setting6Enabled = false
    var setting7Enabled = false
    /**
     * The value is cast to ThemeListAdapter both in onCreate and in refreshItems, so it must be
     * that type or the casts throw ClassCastException.
     */
    val permissionAdapter = AppUtils.newLazy(ActionDispatcher(this, 18))

    /**
     * Builds a new list on every call instead of patching rows, so every permission check runs
     * again. The result has ten items: three TITLE headers with ids 1, 2 and 3, and seven rows
     * with id 0. The list replaces the adapter's items in one setItems call at the end.
     */
    fun refreshItems() {
        val combinedList = mutableListOf<TitleModel>()
        combinedList.add(
            TitleModel(
                ItemType.TITLE,
                "1",
                getString(R.string.control_first_title2)
            )
        )
        firstSectionEnd = combinedList.size
        val aodTitle = getString(R.string.aod)
        AdBannerProvider.getInstance()
        val aodDesc = getString(R.string.aod_desc, getString(R.string.app_name), getString(R.string.app_name))
        WidgetManager.instance.getController()
        // This check decides the AOD row's granted state. The row's sixth argument is the constant
        // false rather than one of the enabled fields.
        val aodGranted = AdConfig2.isAodPermissionGranted(this)
        AdBannerProvider.getInstance()
        combinedList.add(
            TitleModel(
                ItemType.SETTING1,
                "0",
                aodTitle,
                aodDesc,
                R.drawable.icon_control_aod,
                false,
                aodGranted,
                false,
                false,
                ""
            )
        )

        combinedList.add(
            TitleModel(
                ItemType.TITLE,
                "2",
                getString(R.string.control_second_title)
            )
        )
        secondSectionEnd = combinedList.size
        // Unlike the other setting rows, this row has no live permission check: its seventh
        // argument is the constant false.
        combinedList.add(
            TitleModel(
                ItemType.SETTING2,
                "0",
                getString(R.string.screen_off_hi_title),
                getString(R.string.screen_off_hi_desc),
                R.drawable.ic_screen_off_hi,
                setting2Enabled,
                false,
                true,
                true
            )
        )
        thirdSectionEnd = combinedList.size

        val edgeTitle = getString(R.string.edge_hi_title)
        val edgeDesc = getString(R.string.edge_hi_desc)
        WidgetManager.instance.getController()
        combinedList.add(
            TitleModel(
                ItemType.SETTING2,
                "0",
                edgeTitle,
                edgeDesc,
                R.drawable.ic_edge_hi,
                setting3Enabled,
                ControlApplier.isEdgePermissionGranted(this),
                true
            )
        )

        combinedList.add(
            TitleModel(
                ItemType.TITLE,
                "3",
                getString(R.string.recently_app_cut_out_title),
                getString(R.string.recently_app_cut_out_desc)
            )
        )
        fourthSectionEnd = combinedList.size
        val overlayTitle = getString(R.string.overlay_title)
        val overlayDesc = getString(R.string.overlay_desc)
        WidgetManager.instance.getController()
        combinedList.add(
            TitleModel(
                ItemType.SETTING2,
                "0",
                overlayTitle,
                overlayDesc,
                R.drawable.ic_overlay2,
                overlayEnabled,
                Settings.canDrawOverlays(this)
            )
        )
        fifthSectionEnd = combinedList.size
        val flashlightTitle = getString(R.string.flashlight_title)
        val flashlightDesc = getString(R.string.flashlight_desc)
        WidgetManager.instance.getController()
        combinedList.add(
            TitleModel(
                ItemType.SETTING2,
                "0",
                flashlightTitle,
                flashlightDesc,
                R.drawable.ic_flashlight_cutout,
                setting5Enabled,
                AdConfig2.isFlashlightPermissionGranted(this)
            )
        )
        sixthSectionEnd = combinedList.size
        val autorotateTitle = getString(R.string.autorotate_title)
        val autorotateDesc = getString(R.string.autorotate_desc)
        WidgetManager.instance.getController()
        combinedList.add(
            TitleModel(
                ItemType.SETTING2,
                "0",
                autorotateTitle,
                autorotateDesc,
                R.drawable.ic_autorotate_cutout,
                setting6Enabled,
                MathUtils.isAutoRotatePermissionGranted(this)
            )
        )
        seventhSectionEnd = combinedList.size
        val clockTitle = getString(R.string.oclock_title)
        val clockDesc = getString(R.string.oclock_desc)
        WidgetManager.instance.getController()
        combinedList.add(
            TitleModel(
                ItemType.SETTING2,
                "0",
                clockTitle,
                clockDesc,
                R.drawable.ic_oclock,
                setting7Enabled,
                AdConfig2.isClockPermissionGranted(this)
            )
        )
        (permissionAdapter.value as ThemeListAdapter).setItems(combinedList)
    }


    /**
     * Every required view is looked up, and a missing one throws NullPointerException with its
     * resource name. A layout that drops back_button, page_title or permission_recycler_view
     * therefore crashes here. page_title must exist even though it is not kept in the binding.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val view = layoutInflater.inflate(
            R.layout.activity_control_permissions, null, false
        )
        val backButton = j_2.l(R.id.back_button, view) as ImageView?

        if (backButton == null) {
            throw NullPointerException("Missing required view with ID: ".plus(
                view.resources.getResourceName(
                    R.id.back_button
                )
            ))
        }

        val pageTitle = j_2.l(R.id.page_title, view) as TextView?

        if (pageTitle == null) {
            throw NullPointerException("Missing required view with ID: ".plus(
                view.resources.getResourceName(
                    R.id.page_title
                )
            ))
        }

        val recyclerView = j_2.l(R.id.permission_recycler_view, view) as RecyclerView?

        if (recyclerView == null) {
            throw NullPointerException("Missing required view with ID: ".plus(
                view.resources.getResourceName(
                    R.id.permission_recycler_view
                )
            ))
        }

        val constraintLayout = view as ConstraintLayout

        binding = SearchBinding(constraintLayout, backButton, recyclerView, 23)

        // The adapter is attached here with no items. onResume runs after onCreate and supplies
        // them.
        setContentView(constraintLayout)

        (binding.primaryView as ImageView).setOnClickListener(ActivityClickListener(this, 26))

        (binding.secondaryView as RecyclerView).layoutManager = LinearLayoutManager(this)
        (binding.secondaryView as RecyclerView).adapter = permissionAdapter.value as ThemeListAdapter

        EventReporter.logEventName("A_OpenControl_onCreate")
    }


    /**
     * Rebuilding on every resume brings the granted states up to date when the user comes back
     * from a system settings screen.
     */
    override fun onResume() {
        super.onResume()
        refreshItems()
    }
}
