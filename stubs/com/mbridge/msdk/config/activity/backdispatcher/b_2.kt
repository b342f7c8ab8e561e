// Stand-in for the Mintegral SDK's back-press callback (obfuscated name; an ad SDK: not rebuilt).
package com.mbridge.msdk.config.activity.backdispatcher

fun interface b_2 {
    fun a()
}
