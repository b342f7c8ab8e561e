// Stand-in for the native request signer (libsecure's ApiValidator.getSign), which can't be had:
// it signs the device id, app key and app version with HMAC-SHA256 and hands back the hex digest,
// a URL-safe value as RequestHeaderInterceptor expects. The stand-in content server accepts it.
package com.common.secure

import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

object ApiValidator {
    @JvmStatic
    fun getSign(uid: String, appKey: String, version: String): String {
        val mac = Mac.getInstance("HmacSHA256")
        mac.init(SecretKeySpec(appKey.toByteArray(), "HmacSHA256"))
        return mac.doFinal("$uid:$version".toByteArray()).joinToString("") { "%02x".format(it) }
    }
}
