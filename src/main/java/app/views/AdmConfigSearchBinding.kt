package app.views

import android.view.View

/** The views of R.layout.adm_config_search, the coins reward dialog (RewardLimitDialog). */
class AdmConfigSearchBinding(
    val root: View,
    val btnCheckout: View,
    val imgClose: View,
    val textView2: View,
    val textView: View,
    val textView3: View,
)
