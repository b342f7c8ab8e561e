// Stand-in for the search screen of the ad-mediation remote-config validation tool
// (com.common.firebase.remoteconfig.validation): a debug tool of the ad SDK that is not here. Only
// its results list, which ActionDispatcher kind 2 takes the focus from.
package com.common.firebase.remoteconfig.validation.activity

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView

open class AdmConfigSearchActivity : AppCompatActivity() {
    class Binding(val recyclerView: View)

    val binding: Binding by lazy { Binding(RecyclerView(this)) }
}
