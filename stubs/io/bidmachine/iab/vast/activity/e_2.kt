// Stand-in for an obfuscated class of BidMachine's VAST player activity: m ends the ad with an
// error, v and t its arguments, as app.ads3.BridgeAdapter's close-click kind calls it; only that SDK
// builds it.
package io.bidmachine.iab.vast.activity

import iab.IabError

open class e_2 {
    @JvmField
    var v: Any? = null

    @JvmField
    var t: Any? = null

    open fun m(view: Any?, listener: Any?, error: IabError) {
    }
}
