// Stand-in for the InMobi SDK's internal native-ad callbacks (app.dispatch3.CallbackDispatcher kinds
// 0 to 3, which the app never creates). Each hands back its argument.
package com.inmobi.media

import com.inmobi.ads.AdMetaInfo
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.ads.InMobiNative

class gk
class Ff_2

class Hc_2 {
    companion object {
        fun a(owner: Hc_2, info: AdMetaInfo, ad: InMobiNative): Any? = info
        fun a(owner: Hc_2, status: InMobiAdRequestStatus, ad: InMobiNative): Any? = status
        fun a(owner: Hc_2, p: gk, ad: InMobiNative): Any? = p
    }
}

class va_2 {
    companion object {
        fun a(owner: va_2, p: Ff_2, q: ci): Any? = p

        /** app.async.DispatchTask type 16: a task of [owner] for [url]. */
        @JvmStatic
        fun a(owner: ci, task: va_2, url: String) {}
    }
}
