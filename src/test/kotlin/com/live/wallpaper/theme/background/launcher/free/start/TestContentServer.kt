package com.live.wallpaper.theme.background.launcher.free.start

import contentserver.ContentServer

/**
 * One stand-in content server for the tests of this JVM. The app reads the server's address once
 * (when its Retrofit service is first made), so every test that reaches the network reads
 * [baseUrl] before the app does.
 */
object TestContentServer {
    val baseUrl: String by lazy { ContentServer().start() }
}
