package app.dialog

import androidx.fragment.app.DialogFragment

/** The base of the app's dialogs. */
abstract class BaseDialogFragment : DialogFragment()
