package com.elbelix.widget.wallpaper.centercontroller

import android.media.projection.IMediaProjection
import android.os.Binder
import android.os.IInterface
import java.lang.reflect.Proxy

/** The system's side of a screen capture: the grant that its dialog hands back (a media projection token). */
object ScreenHost {
    private fun defaultOf(type: Class<*>): Any? = when (type) {
        java.lang.Boolean.TYPE -> true
        Integer.TYPE -> 0
        java.lang.Long.TYPE -> 0L
        else -> null
    }

    /** The extras of the grant the capture dialog returns. */
    fun grant(): android.content.Intent {
        lateinit var binder: Binder
        val projection = Proxy.newProxyInstance(IMediaProjection::class.java.classLoader, arrayOf(IMediaProjection::class.java)) { _, method, _ ->
            if (method.name == "asBinder") binder else defaultOf(method.returnType)
        } as IMediaProjection
        binder = object : Binder() {
            override fun queryLocalInterface(descriptor: String): IInterface = projection
        }
        return android.content.Intent().putExtra("android.media.projection.extra.EXTRA_MEDIA_PROJECTION", binder)
    }
}
