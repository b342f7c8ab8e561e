// Stand-ins for AppLovin SDK internals (obfuscated names) that the merged
// app.iconpack.ui.ConsentAndAdCallbacks names in its SDK kinds: the ad unit debugger's rows
// (j2, r2, n_2, o_2, l_2 the screen's helper, s2_2/d_2 their callbacks), k0_2 the consent flow's
// callback and u_2 an ad request. Only the SDK makes those kinds; nothing here runs.
package com.applovin.impl

import android.app.Activity
import com.applovin.mediation.MaxDebuggerAdUnitDetailActivity

class j2
class r2
class n_2
class o_2
class k0_2
class u_2

class s2_2 {
    fun interface a_2 {
        fun a(activity: Activity)
    }
}

class d_2 {
    fun interface b_2 {
        fun a(row: j2, item: r2)
    }
}

class l_2 {
    companion object {
        @JvmStatic
        fun b(item: r2, a: n_2, b: o_2, sdk: com.applovin.impl.sdk.k, activity: MaxDebuggerAdUnitDetailActivity) {}

        @JvmStatic
        fun c(helper: l_2, sdk: com.applovin.impl.sdk.k, a: n_2, b: o_2, row: j2, item: r2) {}
    }
}
