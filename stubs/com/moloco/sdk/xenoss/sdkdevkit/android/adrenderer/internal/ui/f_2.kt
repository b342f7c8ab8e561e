// Stand-in for a Moloco ad renderer's view state (obfuscated f_2): `a` is its URL opener; the
// privacy link (DispatchClickListener kind 25) is recorded as opened.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui

class f_2 {
    @JvmField
    val a = UrlOpener()

    class UrlOpener {
        val opened = ArrayList<String>()

        fun f(url: String) {
            opened.add(url)
        }
    }
}
