// Stand-in for the Facebook SDK's activation event job (see com.facebook.E_2): it sends nothing.
package com.facebook.appevents

class u_2(val applicationId: String, val kind: Int) : Runnable {
    override fun run() = Unit
}
