// Stand-in for a Moloco SDK constant holder: the hex digits of utils.AppUtils.md5WithoutQuery.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal

object r0_2 {
    @JvmField
    val a: CharArray = "0123456789abcdef".toCharArray()
}
