// Stand-in for an obfuscated Vungle SDK class that R8 merged with small adapters of the app: kind
// 28 is the app's location callback, a function handed the location, taken as a Play services
// OnSuccessListener. (BridgeAdapter's kind 24 is an event transformer of the Firebase transport.)
package com.vungle.ads.internal.ui

import com.google.android.gms.tasks.OnSuccessListener

class a_2(@JvmField val target: Any?, @JvmField val kind: Int) : OnSuccessListener<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun onSuccess(result: Any?) {
        (target as (Any?) -> Unit).invoke(result)
    }
}
