package apply

import android.app.Activity
import extras.extraId
import extras.extraName
import navigation.ApplySuccessNavigator
import source.ApplySource

/** What follows a successful apply: back to the list the resource came from. */
class ApplyLaunchers private constructor() {
    /** [pending] keeps the screen, which finishes itself later. */
    fun launch(activity: Activity, source: ApplySource, pending: Boolean) {
        ApplySuccessNavigator.open(activity, activity.intent.extraName(), activity.intent.extraId())
        if (!pending) activity.finish()
    }

    companion object {
        private val instance = ApplyLaunchers()

        @JvmStatic
        fun get(): ApplyLaunchers = instance
    }
}
