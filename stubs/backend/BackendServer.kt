/*
 * Stand-in for the app's backend HTTP API (the server behind net/CommonApi.kt), which can't be had here.
 * A small HTTP server on 127.0.0.1 (JDK com.sun.net.httpserver) serving the endpoints the app calls:
 * configuration from the data files in stubs/backend/data ("{BASE}" in them becomes this server's URL),
 * and state it keeps: tourist users and their tokens, activation records, feedback, uploaded files,
 * orders and reports. WeChat/QQ login codes can't be checked and are refused; VIP status is unpaid and
 * orders stay unpaid. Start: `BackendServer.main [port] [dataDir]` (default 18931, the port of
 * res/values/net.xml base_url); tests: `BackendServer.ensureStarted()`.
 */
package backend

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.nio.file.Files
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicInteger

class BackendServer(val port: Int = DEFAULT_PORT, private val dataDir: File = File("stubs/backend/data")) {
    val baseUrl = "http://127.0.0.1:$port/"
    /** accessToken -> user (userId, phone, loginChannel, nickName). */
    val users = ConcurrentHashMap<String, Map<String, Any?>>()
    /** Request bodies kept per path: activation, feedback, orders, revenue and device reports. */
    val received = ConcurrentHashMap<String, MutableList<JsonObject>>()

    private val gson = Gson()
    private val ids = AtomicInteger(10000)
    private val uploadDir = Files.createTempDirectory("backend-uploads").toFile()
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)

    private class Reply(val code: Int, val msg: String, val data: Any?)

    init {
        server.createContext("/") { handle(it) }
        server.executor = Executors.newCachedThreadPool()
    }

    fun start() = apply { server.start() }

    fun stop() = server.stop(0)

    private fun handle(ex: HttpExchange) = ex.use {
        val path = ex.requestURI.path.trimStart('/')
        val raw = ex.requestBody.readBytes()
        if (path.startsWith("files/") || path.startsWith("static/") || path == "search") {
            // Uploaded files, the shipped art, and the search page that the report ("报备") entry opens.
            val file = File(if (path.startsWith("files/")) uploadDir else dataDir, path.substringAfter('/'))
            val word = query(ex.requestURI.rawQuery)["word"].orEmpty().replace("&", "&amp;").replace("<", "&lt;")
            val bytes = when {
                path == "search" -> "<html><body><h3>搜索：$word</h3></body></html>".toByteArray()
                file.isFile && !file.name.endsWith(".json") -> file.readBytes()
                else -> ByteArray(0)
            }
            ex.sendResponseHeaders(if (bytes.isEmpty()) 404 else 200, if (bytes.isEmpty()) -1 else bytes.size.toLong())
            ex.responseBody.write(bytes)
            return@use
        }
        val reply = try {
            route(path, query(ex.requestURI.rawQuery), raw, ex)
        } catch (e: Exception) {
            Reply(500, "服务器错误: ${e.message}", null)
        }
        if (reply == null) {
            ex.sendResponseHeaders(404, -1)
            return@use
        }
        val out = JsonObject().apply {
            addProperty("code", reply.code)
            addProperty("msg", reply.msg)
            add("data", gson.toJsonTree(reply.data))
        }
        val bytes = gson.toJson(out).toByteArray()
        ex.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        ex.sendResponseHeaders(200, bytes.size.toLong())
        ex.responseBody.write(bytes)
    }

    private fun route(path: String, q: Map<String, String>, raw: ByteArray, ex: HttpExchange): Reply? {
        val token = ex.requestHeaders.getFirst("accessToken")
        val user = token?.let { users[it] }
        val body = if (path == "common/file/upload") JsonObject() else parseBody(raw)
        return when (path) {
            in FILES -> ok(data(FILES.getValue(path)))
            "searchKeyword/random" -> ok(data("keywords.json").asJsonArray.shuffled().take(10))
            "news/getList" -> {
                val news = data("news.json").asJsonArray.toList()
                val size = q["pageSize"]?.toIntOrNull() ?: 10
                val from = ((q["pageNum"]?.toIntOrNull() ?: 1) - 1).coerceAtLeast(0) * size
                ok(news.drop(from).take(size))
            }
            "wechatApp/visitorLogin" -> {
                val id = ids.incrementAndGet().toString()
                val newToken = UUID.randomUUID().toString()
                val tourist = mapOf("userId" to id, "phone" to "", "loginChannel" to "YK", "nickName" to "游客$id")
                users[newToken] = tourist
                keep(path, body)
                ok(mapOf("accessToken" to newToken, "user" to tourist))
            }
            "wechatApp/getAccessToken", "wechatApp/saveQqInfo" -> Reply(500, "无法校验第三方登录凭证，登录失败", null)
            "wechatApp/userLogin" -> if (user != null) ok() else expired()
            "wechatApp/userLogout" -> if (users.remove(token) != null) ok() else expired()
            "wechatApp/deleteUser" -> if (user != null) {
                users.values.removeIf { it["userId"] == user["userId"] }
                ok()
            } else expired()
            "app/vip/getUserVipInfo" -> if (user != null) ok(
                mapOf("isVip" to false, "vipId" to "", "autoRenew" to 0, "userToken" to 0, "freeAdverTypes" to "")
            ) else expired()
            "app/vip/order/createOrder" -> if (user != null) {
                val orderId = "VO" + ids.incrementAndGet()
                body.addProperty("vipOrderId", orderId)
                body.addProperty("status", "unpaid")
                keep(path, body)
                val payType = body.get("payType")?.asString ?: "0"
                val payParams: Any = if (payType == "0") mapOf(
                    "appid" to data("login_ids.json").asJsonObject.get("appId")?.asString.orEmpty(),
                    "partnerid" to "backend-stand-in", "prepayid" to orderId, "package" to "Sign=WXPay",
                    "noncestr" to UUID.randomUUID().toString().replace("-", ""),
                    "timestamp" to (System.currentTimeMillis() / 1000).toString(), "sign" to ""
                ) else "out_trade_no=$orderId&trade_status=WAIT_BUYER_PAY"
                ok(mapOf("vipOrderId" to orderId, "payType" to payType, "payParams" to payParams))
            } else expired()
            "common/file/upload" -> upload(raw, ex.requestHeaders.getFirst("Content-Type").orEmpty())
            "appMarket/userActive", "feedFlow/userActive" -> {
                keep(path, body)
                ok(mapOf("activeId" to received.getValue(path).size))
            }
            in REPORTS -> {
                keep(path, body)
                ok(if (path == "appMarket/reportAppMarketUserInfo" || path == "feedFlow/reportUserInfo") true else null)
            }
            else -> null
        }
    }

    private fun ok(data: Any? = null) = Reply(200, "", data)

    private fun expired() = Reply(10000, "登录已失效，请重新登录", null)

    private fun keep(path: String, body: JsonObject) {
        received.computeIfAbsent(path) { CopyOnWriteArrayList() }.add(body)
    }

    private fun data(name: String): JsonElement =
        JsonParser.parseString(File(dataDir, name).readText().replace("{BASE}", baseUrl))

    private fun parseBody(raw: ByteArray): JsonObject {
        val text = String(raw, Charsets.UTF_8).trim()
        return if (text.startsWith("{")) JsonParser.parseString(text).asJsonObject else JsonObject()
    }

    private fun query(raw: String?): Map<String, String> = raw.orEmpty().split('&').filter { '=' in it }
        .associate { URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8") }

    /** Saves the first file part of a multipart body and answers its URL. */
    private fun upload(raw: ByteArray, contentType: String): Reply {
        val boundary = ("--" + contentType.substringAfter("boundary=", "").trim('"')).toByteArray()
        val start = indexOf(raw, boundary, 0)
        val headersEnd = indexOf(raw, "\r\n\r\n".toByteArray(), start)
        val end = indexOf(raw, "\r\n".toByteArray() + boundary, headersEnd)
        if (boundary.size <= 2 || start < 0 || headersEnd < 0 || end < 0) return Reply(400, "未收到文件", null)
        val headers = String(raw, start, headersEnd - start, Charsets.UTF_8)
        val fileName = Regex("filename=\"([^\"]*)\"").find(headers)?.groupValues?.get(1)?.substringAfterLast('/')
            ?.replace(Regex("[^A-Za-z0-9._-]"), "_").orEmpty().ifEmpty { "file" }
        val name = "${ids.incrementAndGet()}-$fileName"
        File(uploadDir, name).writeBytes(raw.copyOfRange(headersEnd + 4, end))
        return ok(mapOf("url" to baseUrl + "files/" + name))
    }

    private fun indexOf(data: ByteArray, part: ByteArray, from: Int): Int {
        if (from < 0) return -1
        for (i in from..data.size - part.size) {
            if ((part.indices).all { data[i + it] == part[it] }) return i
        }
        return -1
    }

    companion object {
        const val DEFAULT_PORT = 18931

        /** Data file served as it stands, per path. */
        private val FILES = mapOf(
            "app/function/getList" to "functions.json",
            "app/common/list" to "common.json",
            "app/common/getAdvertOaid" to "ad_config.json",
            "app/vip/getGoods" to "products.json",
            "base/team/getLoginInfo" to "login_ids.json",
            "advertising/configuration/list" to "promote.json",
            "cheating/getAliyunTime" to "aliyun_times.json",
            "cheating/getAliyunSdkSwitch" to "aliyun_switch.json",
        )

        /** Reports accepted plainly and kept in [received]. */
        private val REPORTS = setOf(
            "validate/app/submitFeedback", "cheating/reportDeviceInfo", "cheating/checkUserInfo",
            "cheating/getBuyUser", "cheating/privacyReport", "cheating/reportApproveAppName",
            "cheating/reportQuestionInfo", "feedFlow/preActiveGetChannel", "feedFlow/userIncomeReport",
            "appMarket/userIncomeReport", "advertisementController/income/record", "searchKeyword/reportSearchIncome",
            "appMarket/reportAppMarketUserInfo", "feedFlow/reportUserInfo", "newAdAccountManager/reportUserInfo",
            "newAdAccountManager/reportQualified", "app/function/use", "channel/updateSearch",
            "advertising/configuration/update",
        )

        private var running: BackendServer? = null

        /** The server of this process on the default port, started on first call. */
        @JvmStatic
        @Synchronized
        fun ensureStarted(): BackendServer = running ?: BackendServer().start().also { running = it }

        @JvmStatic
        @Synchronized
        fun shutdown() {
            running?.stop()
            running = null
        }

        @JvmStatic
        fun main(args: Array<String>) {
            val server = BackendServer(
                args.getOrNull(0)?.toInt() ?: DEFAULT_PORT,
                File(args.getOrNull(1) ?: "stubs/backend/data")
            ).start()
            println("backend stand-in on ${server.baseUrl}")
        }
    }
}
