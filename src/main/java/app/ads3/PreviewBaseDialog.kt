package app.ads3

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.ViewGroup

/** Base of the full-screen preview dialogs: the subclass inflates its content when the dialog is created. */
abstract class PreviewBaseDialog(activity: Context) : Dialog(activity, android.R.style.Theme_Material_Light_NoActionBar) {
    /** Inflates the content; the app picker names it setupView. */
    open fun inflateContent(context: Context) = setupView(context)

    open fun setupView(context: Context) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        inflateContent(context)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }
}
