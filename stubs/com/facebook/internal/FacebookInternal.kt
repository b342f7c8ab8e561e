// Stand-in for Facebook SDK internals that the AppUtils grab-bags and ControllerDispatcher call:
// M_2.C reads a JSON array of strings; Q_2 is a graph request's callback; the dialog Uri helpers.
package com.facebook.internal

import org.json.JSONArray

object M_2 {
    @JvmStatic
    fun C(array: JSONArray): ArrayList<String> = ArrayList<String>().apply {
        for (i in 0 until array.length()) add(array.getString(i))
    }

    /** The hex digest of [bytes] by [algorithm] (the indexer's text hash, dispatch.TaskRunner type 18). */
    @JvmStatic
    fun u(algorithm: String, bytes: ByteArray): String? = runCatching {
        java.security.MessageDigest.getInstance(algorithm).digest(bytes).joinToString("") { "%02x".format(it) }
    }.getOrNull()
}

fun interface Q_2 {
    fun a(response: Any?)
}

/** The SDK's dialog host and Uri builder (ControllerDispatcher kind 22). */
object ServerProtocol {
    @JvmStatic
    fun getDialogAuthority(): String = "dialog.invalid"
}

object Utility {
    @JvmStatic
    fun buildUri(authority: String, path: String, parameters: android.os.Bundle?): android.net.Uri {
        val builder = android.net.Uri.Builder().scheme("https").authority(authority).path(path)
        parameters?.keySet()?.forEach { key -> parameters.get(key)?.let { builder.appendQueryParameter(key, it.toString()) } }
        return builder.build()
    }
}

/** The dialogs whose address is "fb.gg/<action>/dialog/" (none here); d() is each one's action. */
enum class C_2 {
    ;

    fun d(): String = name
}
