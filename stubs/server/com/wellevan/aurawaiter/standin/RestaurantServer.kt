// Stand-in for the restaurant's server, which can't be had here. A small working replacement built
// on okhttp's MockWebServer, on 127.0.0.1 with a free port, holding the contract that
// api/ApiWebservice.kt, api/AuthWebservice.kt and data/WebsocketManager.kt give and no more:
// SMS codes that it makes and prints (the printout is the SMS), accounts and registration, bearer
// tokens, the waiters' restaurants with their data, receipts that it stores and numbers, and the
// dispatcher websocket that pushes a changed receipt to its waiter. It starts from data.json beside it.
package com.wellevan.aurawaiter.standin

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.security.SecureRandom
import java.util.UUID
import javax.net.ServerSocketFactory
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest

class RestaurantServer(dataFile: File = File(DATA_FILE)) : Dispatcher() {
    private val gson = Gson()
    private val data = JsonParser().parse(dataFile.readText()).asJsonObject
    private val waiters = data.getAsJsonArray("waiters").map { it.asJsonObject }.toMutableList()
    private val restaurants = data.getAsJsonArray("restaurants").map { it.asJsonObject }
    private val receipts = data.getAsJsonArray("receipts").map { it.asJsonObject }.toMutableList()
    private val codes = HashMap<String, String>()
    private val tokens = HashMap<String, JsonObject>()
    private val sockets = HashMap<WebSocket, String>()
    private val random = SecureRandom()
    private val accepted = mutableListOf<Socket>()
    private val server = MockWebServer().apply {
        // Keeps the connections it accepts, so that dropSockets can break them.
        serverSocketFactory = object : ServerSocketFactory() {
            private val default = getDefault()
            override fun createServerSocket() = object : ServerSocket() {
                override fun accept() = Socket().also {
                    implAccept(it)
                    synchronized(accepted) { accepted.add(it) }
                }
            }
            override fun createServerSocket(port: Int) = default.createServerSocket(port)
            override fun createServerSocket(port: Int, backlog: Int) = default.createServerSocket(port, backlog)
            override fun createServerSocket(port: Int, backlog: Int, address: InetAddress) =
                default.createServerSocket(port, backlog, address)
        }
    }

    init {
        waiters.forEach { waiter -> waiter.get("token")?.let { tokens[it.asString] = waiter } }
    }

    fun start(): RestaurantServer {
        server.dispatcher = this
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        return this
    }

    /** Points the app's URLs (BuildConfig's settings) at this server. */
    fun pointAppHere(): RestaurantServer {
        val base = server.url("/").toString()
        System.setProperty("waiter.API_URL", base)
        System.setProperty("waiter.WEBSOCKET_URL", base)
        System.setProperty("waiter.IMAGES_URL", base + "images/")
        System.setProperty("waiter.DISPATCHER_URL", "ws://127.0.0.1:${server.port}$DISPATCHER_PATH")
        return this
    }

    /** The last SMS code made for the number, as the waiter's phone would show it. */
    fun smsCode(phoneNumber: String): String? = synchronized(this) { codes[phoneNumber] }

    private var dispatcherUp = true

    /** Breaks every dispatcher connection and refuses new ones, as a lost network would. */
    fun dropSockets() = synchronized(this) {
        dispatcherUp = false
        synchronized(accepted) {
            accepted.forEach { it.close() }
            accepted.clear()
        }
        sockets.clear()
    }

    /** Closes every dispatcher connection normally and refuses new ones, as a server going down would. */
    fun closeSockets() = synchronized(this) {
        dispatcherUp = false
        sockets.keys.forEach { it.close(1000, null) }
        sockets.clear()
    }

    /** Takes dispatcher connections again. */
    fun restoreSockets() = synchronized(this) { dispatcherUp = true }

    override fun dispatch(request: RecordedRequest): MockResponse = synchronized(this) {
        val path = request.requestUrl!!.encodedPath
        val body = { JsonParser().parse(request.body.readUtf8()).asJsonObject }
        when {
            path == DISPATCHER_PATH && !dispatcherUp -> failure(503, "Service Unavailable")
            path == DISPATCHER_PATH -> MockResponse().withWebSocketUpgrade(dispatcher)
            request.method == "POST" && path == "$API/sms" -> sms(body())
            request.method == "POST" && path == "$API/authenticate" -> authenticate(body())
            request.method == "POST" && path == "$API/register" -> register(body())
            request.method == "GET" && path == "$API/data" ->
                withWaiter(request) { ok(JsonObject().apply { add("restaurants", restaurantsOf(it)) }) }
            request.method == "POST" && path == "$API/receipt" -> withWaiter(request) { storeReceipt(it, body()) }
            else -> failure(404, "Not Found")
        }
    }

    private fun sms(body: JsonObject): MockResponse {
        val phoneNumber = body.get("phone_number").asString
        val code = (0 until CODE_DIGITS).joinToString("") { random.nextInt(10).toString() }
        codes[phoneNumber] = code
        println("SMS to $phoneNumber: code $code")
        return json(200, JsonObject().apply {
            add("meta", meta(200, "ok"))
            addProperty("message", "SMS sent")
        })
    }

    private fun authenticate(body: JsonObject): MockResponse {
        val phoneNumber = body.get("phone_number").asString
        if (codes[phoneNumber] == null || codes[phoneNumber] != body.get("otp").asString) {
            return failure(401, "Wrong code")
        }
        val waiter = waiters.firstOrNull { it.get("phone_number").asString == phoneNumber }
            ?: return ok(JsonObject().apply {
                addProperty("account_exists", false)
                add("user_info", JsonNull.INSTANCE)
                add("token", JsonNull.INSTANCE)
                add("restaurants", JsonArray())
            })
        codes.remove(phoneNumber)
        return ok(JsonObject().apply {
            addProperty("account_exists", true)
            add("user_info", userInfo(waiter))
            addProperty("token", newToken(waiter))
            add("restaurants", restaurantsOf(waiter))
        })
    }

    private fun register(body: JsonObject): MockResponse {
        val phoneNumber = body.get("phone_number").asString
        if (codes[phoneNumber] == null || codes[phoneNumber] != body.get("otp").asString) {
            return failure(401, "Wrong code")
        }
        if (waiters.any { it.get("phone_number").asString == phoneNumber }) {
            return failure(409, "Already registered")
        }
        codes.remove(phoneNumber)
        val waiter = JsonObject().apply {
            addProperty("aura_waiter_guid", UUID.randomUUID().toString())
            add("first_name", body.get("first_name"))
            add("last_name", body.get("last_name") ?: JsonNull.INSTANCE)
            addProperty("phone_number", phoneNumber)
            addProperty("employed", true)
            add("restaurants", JsonArray())
        }
        waiters.add(waiter)
        return ok(JsonObject().apply {
            add("user_info", userInfo(waiter))
            addProperty("token", newToken(waiter))
        })
    }

    private fun storeReceipt(waiter: JsonObject, body: JsonObject): MockResponse {
        val guid = body.get("guid").asString
        val terminalGuid = body.get("terminal_guid").asString
        val restaurant = restaurants.firstOrNull { restaurant ->
            restaurant.getAsJsonArray("terminals").any { it.asJsonObject.get("terminal_guid").asString == terminalGuid }
        } ?: return failure(422, "Unknown terminal")
        val stored = receipts.firstOrNull { it.get("guid").asString == guid }
        val id = stored?.get("id")?.asInt ?: ((receipts.maxOfOrNull { it.get("id").asInt } ?: 0) + 1)
        val receipt = JsonObject().apply {
            addProperty("guid", guid)
            addProperty("id", id)
            addProperty("terminal_id", restaurant.getAsJsonArray("terminals")
                .indexOfFirst { it.asJsonObject.get("terminal_guid").asString == terminalGuid } + 1)
            addProperty("terminal_guid", terminalGuid)
            add("waiter_guid", waiter.get("aura_waiter_guid"))
            add("open_time", body.get("open_time"))
            add("edit_time", body.get("edit_time"))
            addProperty("closed", false)
            add("products", body.get("products"))
            add("table_guid", body.get("table_guid") ?: JsonNull.INSTANCE)
            add("restaurant_guid", restaurant.get("restaurant_guid"))
        }
        receipts.remove(stored)
        receipts.add(receipt)
        val text = gson.toJson(receipt)
        sockets.filterValues { it == waiter.get("aura_waiter_guid").asString }.keys.forEach { it.send(text) }
        return ok(JsonObject().apply { addProperty("id", id) })
    }

    private fun withWaiter(request: RecordedRequest, answer: (JsonObject) -> MockResponse): MockResponse {
        val token = request.getHeader("Authorization")?.removePrefix("Bearer ")
        val waiter = tokens[token] ?: return failure(401, "Unauthorized")
        return answer(waiter)
    }

    private fun newToken(waiter: JsonObject): String {
        val token = UUID.randomUUID().toString()
        tokens[token] = waiter
        return token
    }

    private fun userInfo(waiter: JsonObject) = JsonObject().apply {
        listOf("aura_waiter_guid", "first_name", "last_name", "phone_number", "employed")
            .forEach { add(it, waiter.get(it) ?: JsonNull.INSTANCE) }
    }

    private fun restaurantsOf(waiter: JsonObject): JsonArray {
        val guids = waiter.getAsJsonArray("restaurants").map { it.asString }
        val result = JsonArray()
        restaurants.filter { it.get("restaurant_guid").asString in guids }.forEach { restaurant ->
            val guid = restaurant.get("restaurant_guid").asString
            result.add(restaurant.deepCopy().apply {
                add("receipts", JsonArray().also { list ->
                    receipts.filter { it.get("restaurant_guid").asString == guid }.forEach { list.add(it.deepCopy()) }
                })
            })
        }
        return result
    }

    private fun meta(code: Int, status: String) = JsonObject().apply {
        addProperty("code", code)
        addProperty("status", status)
    }

    private fun ok(data: JsonElement) = json(200, JsonObject().apply {
        add("meta", meta(200, "ok"))
        add("data", data)
    })

    private fun failure(code: Int, status: String) =
        json(code, JsonObject().apply { add("meta", meta(code, status)) }).setStatus("HTTP/1.1 $code $status")

    private fun json(code: Int, body: JsonObject) = MockResponse()
        .setResponseCode(code)
        .setHeader("Content-Type", "application/json; charset=utf-8")
        .setBody(gson.toJson(body))

    private val dispatcher = object : WebSocketListener() {
        // The app sends its waiter guid first; receipts of that waiter go to the socket from then on.
        override fun onMessage(webSocket: WebSocket, text: String) {
            synchronized(this@RestaurantServer) { sockets[webSocket] = text }
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            synchronized(this@RestaurantServer) { sockets.remove(webSocket) }
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            synchronized(this@RestaurantServer) { sockets.remove(webSocket) }
        }
    }

    companion object {
        const val DATA_FILE = "stubs/server/data.json"
        const val API = "/api/waiter"
        const val DISPATCHER_PATH = "/waiter"
        private const val CODE_DIGITS = 4
    }
}
