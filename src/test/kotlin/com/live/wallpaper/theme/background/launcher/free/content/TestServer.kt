package com.live.wallpaper.theme.background.launcher.free.content

import android.os.Looper
import contentserver.ContentServer
import java.net.ServerSocket
import java.net.URI
import java.time.Duration
import org.robolectric.Shadows.shadowOf

/**
 * The stand-in content server for tests. The app builds its Retrofit service once per process,
 * so every test serves on the one port the setting first named.
 */
object TestServer {
    private val port: Int by lazy {
        System.getProperty(ContentServer.SETTING)?.let { URI(it).port } ?: ServerSocket(0).use { it.localPort }
    }

    /** Points the app at this machine's port without serving on it: the server is down. */
    fun down() {
        System.setProperty(ContentServer.SETTING, "http://127.0.0.1:$port/")
    }

    fun start(): ContentServer = ContentServer(port).also { it.start() }

    /**
     * Runs the main looper until [done] holds (network answers arrive from other threads). The
     * looper's clock moves on with the real time waited, so delayed posts run as on a device.
     */
    fun waitFor(done: () -> Boolean) {
        repeat(3000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            if (done()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }
}
