// Stand-in for an ad SDK's privacy sheet (utils.AppUtils.showPrivacySheet): a dialog with the
// sheet's title and subtitle, kept while it shows.
package privacy

import android.app.Dialog
import android.content.Context
import app.ui.PrivacySheetParams
import java.lang.ref.WeakReference

class PrivacySheetDialog(context: Context, @JvmField val params: PrivacySheetParams) : Dialog(context) {
    init {
        setTitle(params.title)
    }

    companion object {
        @JvmField
        var currentRef: WeakReference<*> = WeakReference<Any>(null)
    }
}
