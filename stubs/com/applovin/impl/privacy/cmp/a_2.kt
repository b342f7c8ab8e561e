// Stand-in for AppLovin's consent flow helper (obfuscated name) that ConsentAndAdCallbacks'
// UMP form kind hands the loaded form to; only the SDK makes that kind.
package com.applovin.impl.privacy.cmp

import com.google.android.ump.ConsentForm
import com.google.android.ump.FormError

class a_2 {
    class a_3

    companion object {
        @JvmStatic
        fun g(helper: a_2, callback: a_3, error: FormError?, next: com.applovin.impl.k0_2, form: ConsentForm) {}
    }
}
