/*
 * Dispatches clicks to many unrelated targets through one View.OnClickListener class: type, fixed
 * at construction, picks the branch, and each branch casts target to the class it expects. A
 * mismatched pairing of type and target therefore fails with ClassCastException at click time, not
 * at construction. Branches dismiss dialogs, reset apply view models before an apply, drive text
 * field end icons, and turn date picker values into a string for the widget editor. Others adjust
 * the media player's track selection and settings menus.
 */
package app.ui2

import ads.revenue.EventReporter
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.NumberPicker
import app.ads3.AdDialogView
import app.dialog.InfoDialog
import app.ads3.InstallDialog
import app.ads3.WidgetDatePickerDialog
import app.dialog.ClickableTextDialog
import app.dialog.MessageDialog
import app.dialog.RateDialog
import com.google.ads.noninterruptive.pictureinpicturead.PictureInPictureAd
import com.live.wallpaper.theme.background.launcher.free.R
import com.live.wallpaper.theme.background.launcher.free.activity.FeedbackSubmitActivity
import com.live.wallpaper.theme.background.launcher.free.activity.WidgetEditActivity
import com.live.wallpaper.theme.background.launcher.free.fragment.WallpaperFragment
import com.live.wallpaper.theme.background.launcher.free.ui.view.MultipleTextViewGroup
import common.EmptyClickHandler
import playback.PlayerImpl
import playerlayout.ControlsLayoutManager
import playerui.PlayerControls
import playerui.SettingsItemHolder
import playerui.TrackAdapter
import textfield.ClearTextIconDelegate
import textfield.DropdownIconDelegate
import textfield.PasswordToggleIconDelegate
import trackselection.TrackParameters
import trackselection.TrackParametersBuilder
import viewmodel.ThemeApplyViewModel
import viewmodel.WallpaperApplyViewModel

/** Routes a click to one of several targets, chosen by [type]. */
class ClickRouter(private val target: Any, private val type: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (type) {

            0 -> {
                val fragment = target as IconDiyFragment
                // Imports the icons first, then logs an event whose name is
                // ThemeInstallFragment.logTag followed by _Save_onClick.
                fragment.importAllIcons()
                EventReporter.logEventName(ThemeInstallFragment.logTag + "_Save_onClick")
            }

            1 -> {
                target as GridDialogFragment
                // dismissAllowingStateLoss does not throw when called after the host's state has
                // been saved.
                target.dismissAllowingStateLoss()
            }

            2 -> {
                val fragment = target as SearchSourceListFragment
                // Resets whichever of the two apply view models the fragment returns, so a theme
                // model and a wallpaper model each get their own reset before onApplyClick.
                val themeModel = fragment.installViewModel() as? ThemeApplyViewModel
                if (themeModel != null) {
                    themeModel.resetThemeState()
                }
                val wallpaperModel = fragment.installViewModel() as? WallpaperApplyViewModel
                if (wallpaperModel != null) {
                    wallpaperModel.resetWallpaperState()
                }
                fragment.onApplyClick()
            }

            3 -> {
                val fragment = target as ListFragment
                // Unlike type 2, only a wallpaper view model is reset here; any other model goes
                // straight to onApplyClick.
                val wallpaperModel = fragment.installViewModel() as? WallpaperApplyViewModel
                if (wallpaperModel != null) {
                    wallpaperModel.resetWallpaperState()
                }
                fragment.onApplyClick()
            }

            4 -> {
                val fragment = target as WallpaperFragment
                fragment.setupPager()
            }

            5 -> {
                target as ThemeInstallWallpaperFragment
                target.install()
            }

            6 -> {
                val dialog = target as ClickableTextDialog
                val callback = dialog.callback
                // With a callback present, its owner must be a FeedbackSubmitActivity, which is
                // finished; the dialog is dismissed either way.
                if (callback != null) {
                    val activity = callback.owner as FeedbackSubmitActivity
                    activity.finish()
                }
                dialog.dismissAllowingStateLoss()
            }

            7 -> {
                target as RateDialog
                target.dismissAllowingStateLoss()
            }

            8 -> {
                target as MessageDialog
                target.dismissAllowingStateLoss()
            }

            9 -> {
                val delegate = target as ClearTextIconDelegate
                val searchEdit = delegate.editText
                // With no edit text attached the click does nothing; otherwise the text is cleared
                // and the icon state refreshed.
                if (searchEdit != null) {
                    val text = searchEdit.text
                    text?.clear()
                    delegate.refreshIconState()
                }
            }

            10 -> {
                target as DropdownIconDelegate
                target.showHideDropdown()
            }

            11 -> {
                val delegate = target as PasswordToggleIconDelegate
                val editText = delegate.editText
                if (editText != null) {
                    // The caret position is read before the transformation method is swapped and
                    // set back afterwards, unless it is negative.
                    val selectionEnd = editText.selectionEnd
                    val currentEditText = delegate.editText
                    // Visible text gets the password transformation and masked text loses it, so
                    // each click flips the mode.
                    if (currentEditText != null && currentEditText.transformationMethod is PasswordTransformationMethod) {
                        delegate.editText.transformationMethod = null
                    } else {
                        delegate.editText.transformationMethod = PasswordTransformationMethod.getInstance()
                    }
                    if (selectionEnd >= 0) {
                        delegate.editText.setSelection(selectionEnd)
                    }
                    delegate.refreshIconState()
                }
            }

            12 -> {
                target as AdDialogView
                target.dismiss()
            }

            13 -> {
                val dialog = target as WidgetDatePickerDialog
                val callback = dialog.callback
                val mode = dialog.mode
                // Date is encoded as year-month-day-weekday; parts not used by the mode are zero.
                val dateString = when (mode) {
                    // The month picker value gets one added before padding to two digits; in mode
                    // 2 a day value of 7 gives 0000-00-07-0, and in any mode above 2 a weekday
                    // value of 3 gives 0000-00-00-3.
                    0 -> (dialog.binding.yearPicker as NumberPicker).value.toString() + "-" + String.format("%02d", (dialog.binding.monthPicker as NumberPicker).value + 1) + "-" + String.format("%02d", (dialog.binding.dayPicker as NumberPicker).value) + "-0"
                    1 -> "0000-" + String.format("%02d", (dialog.binding.monthPicker as NumberPicker).value + 1) + "-" + String.format("%02d", (dialog.binding.dayPicker as NumberPicker).value) + "-0"
                    2 -> "0000-00-" + String.format("%02d", (dialog.binding.dayPicker as NumberPicker).value) + "-0"
                    else -> "0000-00-00-" + (dialog.binding.weekdayPicker as NumberPicker).value
                }
                // callback.activity must be a WidgetEditActivity. The repeat type and date are set
                // before refreshViews reads them.
                val widgetEditActivity = callback.activity as WidgetEditActivity
                widgetEditActivity.countDownOverride = mode
                widgetEditActivity.dateOverride = dateString
                widgetEditActivity.refreshViews()
                dialog.dismiss()
            }

            14 -> {
                target as InfoDialog
                target.dismiss()
            }

            15 -> {
                target as InstallDialog
                target.dismiss()
            }

            16 -> {
                // Forwards the same clicked view to the wrapped listener before logging the retry
                // event.
                target as View.OnClickListener
                target.onClick(view)
                EventReporter.logEventName("A_Nodata_TryAgainButton_onClick")
            }

            17 -> {
                val group = target as MultipleTextViewGroup
                val itemClickListener = group.itemClickListener
                if (itemClickListener != null) {
                    // The clicked view's tag must hold a String; it is passed on as the history
                    // entry.
                    itemClickListener.onHistoryItemClick(view?.tag as String)
                }
            }

            18 -> {
                // An unchecked cast: the target is run as a no-argument function and its result
                // ignored.
                target as () -> Unit
                target.invoke()
            }

            19 -> {
                PictureInPictureAd.b(target as PictureInPictureAd, view)
            }

            20 -> {
                PlayerControls.handleClick(target as PlayerControls)
            }

            21 -> {
                val adapter = target as TrackAdapter
                val player = adapter.controls.player
                // Does nothing without a player; otherwise rebuilds the current track parameters
                // with overrides of type 1 cleared and type 1 enabled, applies them, shows the
                // auto label as the second settings row's subtext and closes the settings window.
                if (player != null) {
                    val trackParameters = (player as PlayerImpl).currentTrackParameters()
                    val currentPlayer = adapter.controls.player
                    val parametersBuilder = TrackParametersBuilder(trackParameters)
                    parametersBuilder.clearOverridesOfType(1)
                    parametersBuilder.enableTrackType(1)
                    (currentPlayer as PlayerImpl).applyTrackParameters(TrackParameters(parametersBuilder))
                    val autoText: String = adapter.controls.resources.getString(R.string.exo_track_selection_auto)
                    adapter.controls.settingsAdapter.subTexts[1] = autoText
                    adapter.controls.settingsWindow.dismiss()
                }
            }

            22 -> {
                val holder: SettingsItemHolder = target as SettingsItemHolder
                val position = holder.adapterPosition
                val controls = holder.controls
                val anchor = controls.settingsButton
                // Row 0 opens the speed list and row 1 the audio track list, both anchored on the
                // settings button; any other row closes the settings window.
                if (position == 0) {
                    controls.showSettingsWindow(controls.speedAdapter, anchor)
                } else if (position == 1) {
                    controls.showSettingsWindow(controls.audioTrackAdapter, anchor)
                } else {
                    controls.settingsWindow.dismiss()
                }
            }

            23 -> {
                val adapter = target as TrackAdapter
                val player = adapter.controls.player
                // Same flow as type 21 but for track type 3; it also sets
                // ignoredTextSelectionFlags and leaves the settings subtexts unchanged.
                if (player != null) {
                    val trackParameters = (player as PlayerImpl).currentTrackParameters()
                    val currentPlayer = adapter.controls.player
                    val parametersBuilder = TrackParametersBuilder(trackParameters)
                    parametersBuilder.clearOverridesOfType(3)
                    parametersBuilder.ignoredTextSelectionFlags = -3
                    (currentPlayer as PlayerImpl).applyTrackParameters(TrackParameters(parametersBuilder))
                    adapter.controls.settingsWindow.dismiss()
                }
            }

            24 -> {
                val layoutManager = target as ControlsLayoutManager
                // Hide callbacks are reset on every click; only the overflow show and hide buttons
                // then start an animation.
                layoutManager.resetHideCallbacks()
                if (view?.id == R.id.exo_overflow_show) {
                    layoutManager.overflowShowAnimator.start()
                } else if (view?.id == R.id.exo_overflow_hide) {
                    layoutManager.overflowHideAnimator.start()
                }
            }

            else -> {
                // Beyond the cast, no action is taken.
                target as EmptyClickHandler
            }
        }
    }
}
