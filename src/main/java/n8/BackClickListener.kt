package n8

import android.app.Activity
import android.view.View

/** The back button of a screen: kind 4 closes the theme slide screen. */
class BackClickListener(private val activity: Activity, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (kind == 4) activity.finish()
    }
}
