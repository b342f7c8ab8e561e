// Stand-in for the app's content server (the host behind app.network.ThemeApi), which can't be
// had: a small HTTP server on this machine that serves the ThemeApi endpoints from the data set
// of ContentCatalog, computing each answer, plus the placeholder images and the package zips that
// the lists and install screens load. The app reaches it through the setting
// "theme.content.server" (a system property holding the base URL), which start() sets.
// The AI pictures: v1/image/create takes a picture job (prompt and style), v1/image/get reports it
// made from its second poll on, and ai/<key>.png is the picture, drawn from the job's prompt and style.
package contentserver

import app.model.SourceType

import com.google.gson.Gson
import com.google.gson.JsonParser
import com.live.wallpaper.theme.background.launcher.free.model.AICreateData
import com.live.wallpaper.theme.background.launcher.free.model.AIResultData
import com.live.wallpaper.theme.background.launcher.free.model.CategoryList
import com.live.wallpaper.theme.background.launcher.free.model.HotTagList
import com.live.wallpaper.theme.background.launcher.free.model.ResultData
import com.live.wallpaper.theme.background.launcher.free.model.SearchList
import com.live.wallpaper.theme.background.launcher.free.model.SourceList
import com.live.wallpaper.theme.background.launcher.free.model.WidgetDetailItem
import com.live.wallpaper.theme.background.launcher.free.model.WidgetItem
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.ByteArrayOutputStream
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import java.util.zip.CRC32
import java.util.zip.Deflater
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

class ContentServer(private val port: Int = 0) {
    /** A request as it reached the server. */
    class Request(val method: String, val path: String, val query: Map<String, String>, val headers: Map<String, String>, val body: String)

    private val gson = Gson()
    private var server: HttpServer? = null
    lateinit var baseUrl: String
        private set
    lateinit var catalog: ContentCatalog
        private set

    /** Every request received, oldest first. */
    val requests: MutableList<Request> = CopyOnWriteArrayList()

    /** Test status reported for each resource key by updateResourceTestStatus. */
    val testStatus: MutableMap<String, Int> = ConcurrentHashMap()

    /** Handlers by path (without the leading slash); each returns the `data` of its answer. */
    val handlers: MutableMap<String, (Request) -> Any?> = linkedMapOf(
        "v1/theme/getCategoryList" to { r -> CategoryList(catalog.categoriesOf(r.int("type", 0))) },
        "v1/theme/getResourceListByCategoryKey" to { r ->
            val all = catalog.byCategories(r.query["categoryKeyList"].orEmpty().split(',').filter { it.isNotBlank() }, r.int("type", 0))
            val size = r.int("pageSize", 20).coerceAtLeast(1)
            val num = r.int("pageNum", 1).coerceAtLeast(1)
            val page = all.drop((num - 1) * size).take(size)
            SourceList(page, num, size, all.size, num * size < all.size)
        },
        "v1/theme/searchNew" to { r ->
            val body = JsonParser.parseString(r.body.ifEmpty { "{}" }).asJsonObject
            val keyword = body.get("keywords")?.takeUnless { it.isJsonNull }?.asString.orEmpty()
            val types = body.getAsJsonArray("types")?.map { it.asInt } ?: catalog.categories.map { it.type }.distinct()
            val size = r.int("pageSize", 20).coerceAtLeast(1)
            val num = r.int("pageNum", 1).coerceAtLeast(1)
            SearchList(types.associate { type ->
                type.toString() to catalog.search(keyword, type).drop((num - 1) * size).take(size)
            })
        },
        "v1/theme/getHotTag" to { _ -> HotTagList(catalog.hotWords, catalog.recommendations()) },
        "v1/image/create" to { r ->
            val body = JsonParser.parseString(r.body.ifEmpty { "{}" }).asJsonObject
            val uuid = body.get("uuid")?.takeUnless { it.isJsonNull }?.asString.orEmpty()
            val job = AiJob(body.get("prompt")?.takeUnless { it.isJsonNull }?.asString.orEmpty(), body.get("style")?.asInt ?: 0)
            val key = "ai_%08x".format((uuid + "|" + job.prompt + "|" + job.style + "|" + aiJobs.size).hashCode())
            aiJobs[key] = job
            AICreateData(uuid, key)
        },
        "v1/image/get" to { r ->
            val job = aiJobs[r.query["resourceKey"].orEmpty()]
            when {
                job == null -> AIResultData(2, null)
                ++job.polls < 2 -> AIResultData(0, null)
                else -> AIResultData(1, listOf("${baseUrl}ai/${r.query["resourceKey"]}.png"))
            }
        },
        "v1/theme/updateResourceTestStatus" to { r ->
            testStatus[r.query["resourceKey"].orEmpty()] = r.int("testStatus", 0)
            null
        },
    )

    /** Starts serving on 127.0.0.1 and points the app's setting at it; returns the base URL. */
    fun start(): String {
        val http = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
        http.executor = Executors.newCachedThreadPool { r -> Thread(r, "content-server").apply { isDaemon = true } }
        http.createContext("/") { exchange -> exchange.use { handle(it) } }
        http.start()
        server = http
        baseUrl = "http://127.0.0.1:${http.address.port}/"
        catalog = ContentCatalog(baseUrl)
        System.setProperty(SETTING, baseUrl)
        return baseUrl
    }

    fun stop() {
        server?.stop(0)
        server = null
    }

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path.trimStart('/')
        val query = exchange.requestURI.rawQuery.orEmpty().split('&').filter { it.contains('=') }.associate {
            URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8")
        }
        val request = Request(
            exchange.requestMethod, path, query,
            exchange.requestHeaders.mapValues { it.value.joinToString(",") },
            exchange.requestBody.readBytes().toString(Charsets.UTF_8),
        )
        requests.add(request)
        val handler = handlers[path]
        when {
            handler != null -> {
                val answer = if (query["sign"].isNullOrEmpty()) ResultData<Any>(401, "missing sign")
                else ResultData(0, "success", handler(request))
                send(exchange, 200, "application/json;charset=UTF-8", gson.toJson(answer).toByteArray())
            }
            path.startsWith("img/") && path.endsWith(".png") -> send(exchange, 200, "image/png", png(path))
            path.startsWith("ai/") && path.endsWith(".png") -> {
                val job = aiJobs[path.removePrefix("ai/").removeSuffix(".png")]
                if (job == null) send(exchange, 404, "text/plain", "no picture".toByteArray())
                else send(exchange, 200, "image/png", aiPicture(job))
            }
            path.startsWith("package/") && path.endsWith(".zip") -> {
                val key = path.removePrefix("package/").removeSuffix(".zip")
                val zip = catalog.find(key)?.let { packageZip(it.key!!) }
                if (zip == null) send(exchange, 404, "text/plain", "no package $key".toByteArray())
                else send(exchange, 200, "application/zip", zip)
            }
            else -> send(exchange, 404, "text/plain", "not found: $path".toByteArray())
        }
    }

    /** An AI picture job: what it was asked for, and how often it was polled. */
    class AiJob(val prompt: String, val style: Int) {
        var polls = 0
    }

    /** The AI picture jobs by resource key. */
    val aiJobs: MutableMap<String, AiJob> = ConcurrentHashMap()

    /** The picture of [job]: the upper half in the prompt's colour, the lower in the style's. */
    private fun aiPicture(job: AiJob): ByteArray {
        val top = job.prompt.hashCode()
        val bottom = (job.style * 0x2F6B1D + 0x40A0C0)
        return png(360, 640) { _, y -> if (y < 320) top else bottom }
    }

    private fun send(exchange: HttpExchange, code: Int, type: String, bytes: ByteArray) {
        exchange.responseHeaders.add("Content-Type", type)
        exchange.sendResponseHeaders(code, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    /** A widget package's description: its sizes, each drawn from the package's files. */
    private fun widgetConfig(key: String, type: Int, preview: String?, locked: Boolean, goodsName: String) =
        WidgetItem(key = key, type = type, preview = preview, isLock = locked,
            themeGoodsName = goodsName, list = (1..3).map { size ->
                // Files of the package; a countdown counts to the next New Year's Day, every year.
                WidgetDetailItem(key = "${key}_$size", type = type, size = size, preview = "preview.jpg",
                    festivalName = if (type == 14) "New Year" else null,
                    countDownTime = if (type == 14) "2000-01-01-0" else null, countDownType = if (type == 14) 1 else 0)
            })

    /**
     * A resource's package: its preview, its description (config.json: the widget's sizes for a
     * widget, else the resource as listed) and a wallpaper image; a theme has a second wallpaper,
     * and a theme or an icon pack its icons (icons/<name>.png, one for each app icon the packs name).
     * A theme of an even number carries all parts: its widgets (widgets.json lists them, each a
     * widget package in widget<n>/, the second one locked, the third a pet widget), a control-center look (control/) and
     * a live wallpaper (live/video.mp4).
     */
    private fun packageZip(key: String): ByteArray {
        val brief = catalog.find(key)!!
        val config: Any = if (brief.widgetType != 0) widgetConfig(key, brief.widgetType, brief.preview, !brief.isFree, key) else brief
        val out = ByteArrayOutputStream()
        ZipOutputStream(out).use { zip ->
            if (brief.sourceType == SourceType.THEME.value && key.takeLast(2).toInt() % 2 == 0) {
                val widgets = listOf(1, 14, 9).mapIndexed { n, type ->
                    widgetConfig("$key/widget$n", type, "widget$n/preview.jpg", n == 1, "widget$n")
                }
                zip.putNextEntry(ZipEntry("widgets.json")); zip.write(gson.toJson(widgets).toByteArray())
                widgets.forEachIndexed { n, widget ->
                    zip.putNextEntry(ZipEntry("widget$n/config.json")); zip.write(gson.toJson(widget).toByteArray())
                    zip.putNextEntry(ZipEntry("widget$n/preview.jpg")); zip.write(png("img/${key}_widget$n.png"))
                    zip.putNextEntry(ZipEntry("widget$n/wallpaper.png")); zip.write(png("img/${key}_widget${n}_large.png"))
                }
                controlFiles(zip, key, "control/")
                zip.putNextEntry(ZipEntry("live/video.mp4")); zip.write(video(key))
            }
            zip.putNextEntry(ZipEntry("preview.jpg")); zip.write(png("img/$key.png"))
            zip.putNextEntry(ZipEntry("wallpaper.png")); zip.write(png("img/${key}_large.png"))
            zip.putNextEntry(ZipEntry("config.json")); zip.write(gson.toJson(config).toByteArray())
            if (brief.sourceType == SourceType.THEME.value) {
                zip.putNextEntry(ZipEntry("wallpaper1.png")); zip.write(png("img/${key}_long.png"))
            }
            if (brief.sourceType == SourceType.LIVE_WALLPAPER.value) {
                zip.putNextEntry(ZipEntry("video.mp4")); zip.write(video(key))
            }
            if (brief.sourceType == SourceType.CONTROL.value) controlFiles(zip, key, "")
            if (brief.sourceType == SourceType.THEME.value || brief.sourceType == SourceType.ICON.value) {
                ICONS.forEach { name -> zip.putNextEntry(ZipEntry("icons/$name.png")); zip.write(png("icon/$key/$name", 48, 48)) }
            }
        }
        return out.toByteArray()
    }

    /** A control-center look in the folder [dir] of a package: its text colours and its panels' pictures. */
    private fun controlFiles(zip: ZipOutputStream, key: String, dir: String) {
        val textColor = "#FF%06X".format(key.hashCode() and 0xFFFFFF or 0x808080)
        val colors = mapOf("controlTextColor" to textColor, "brightnessTextColor" to textColor,
            "musicKnownTitleColor" to textColor, "musicTimeColor" to textColor)
        zip.putNextEntry(ZipEntry("${dir}controller_config.json")); zip.write(gson.toJson(colors).toByteArray())
        zip.putNextEntry(ZipEntry("${dir}control_bg.png")); zip.write(png("img/${key}_control.png", 60, 60))
        zip.putNextEntry(ZipEntry("${dir}music_bg.png")); zip.write(png("img/${key}_music.png", 120, 60))
    }

    companion object {
        /** The app icons an icon pack draws. */
        val ICONS = listOf(
            "icon_amazon", "icon_gmail", "icon_google", "icon_health", "icon_books", "icon_calculator",
            "icon_calendar", "icon_camera", "icon_chrome", "icon_wallet", "icon_clock", "icon_contacts",
        )

        /** The app setting that holds the content server's base URL. */
        const val SETTING = "theme.content.server"

        /** A plain 90x120 PNG in one colour taken from [name]. */
        fun png(name: String, width: Int = 90, height: Int = 120): ByteArray = png(width, height) { _, _ -> name.hashCode() }

        /** A PNG whose pixel (x, y) has the colour (0xRRGGBB) that [colour] gives. */
        fun png(width: Int, height: Int, colour: (Int, Int) -> Int): ByteArray {
            val raw = ByteArrayOutputStream()
            repeat(height) { y ->
                raw.write(0)
                repeat(width) { x -> colour(x, y).let { raw.write(byteArrayOf((it shr 16).toByte(), (it shr 8).toByte(), it.toByte())) } }
            }
            val deflater = Deflater().apply { setInput(raw.toByteArray()); finish() }
            val idat = ByteArrayOutputStream().apply {
                val buf = ByteArray(8192)
                while (!deflater.finished()) write(buf, 0, deflater.deflate(buf))
            }.toByteArray()
            val out = ByteArrayOutputStream()
            out.write(byteArrayOf(-119, 80, 78, 71, 13, 10, 26, 10))
            fun chunk(type: String, data: ByteArray) {
                fun int(v: Int) = out.write(byteArrayOf((v shr 24).toByte(), (v shr 16).toByte(), (v shr 8).toByte(), v.toByte()))
                int(data.size)
                val crc = CRC32().apply { update(type.toByteArray()); update(data) }
                out.write(type.toByteArray()); out.write(data); int(crc.value.toInt())
            }
            val header = ByteArrayOutputStream().apply {
                listOf(width, height).forEach { v -> write(byteArrayOf((v shr 24).toByte(), (v shr 16).toByte(), (v shr 8).toByte(), v.toByte())) }
                write(byteArrayOf(8, 2, 0, 0, 0))
            }.toByteArray()
            chunk("IHDR", header); chunk("IDAT", idat); chunk("IEND", ByteArray(0))
            return out.toByteArray()
        }

        /**
         * A live wallpaper's video: an MP4 file type box and a media data box whose bytes follow
         * from [key] (nothing here decodes video, so no frames are encoded).
         */
        fun video(key: String): ByteArray {
            val out = ByteArrayOutputStream()
            fun box(type: String, data: ByteArray) {
                val size = data.size + 8
                out.write(byteArrayOf((size shr 24).toByte(), (size shr 16).toByte(), (size shr 8).toByte(), size.toByte()))
                out.write(type.toByteArray()); out.write(data)
            }
            box("ftyp", "isom".toByteArray() + byteArrayOf(0, 0, 2, 0) + "isomiso2mp41".toByteArray())
            box("mdat", ByteArray(1024) { (key.hashCode() + it).toByte() })
            return out.toByteArray()
        }

        /** Runs the server alone: `ContentServer [port]` (default 8080). */
        @JvmStatic
        fun main(args: Array<String>) {
            val server = ContentServer(args.firstOrNull()?.toInt() ?: 8080)
            println("content server at ${server.start()}")
            Thread.currentThread().join()
        }
    }
}

private fun ContentServer.Request.int(name: String, default: Int) = query[name]?.toIntOrNull() ?: default
