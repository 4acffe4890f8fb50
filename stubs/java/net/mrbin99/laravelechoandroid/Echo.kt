// Stand-in for laravel-echo-android (net.mrbin99.laravelechoandroid), which no registry here
// serves: only the members that EchoManager calls, handing on to io.socket:socket.io-client.
// Private channels are joined with the "subscribe" message of a Laravel Echo server, sending the
// options' headers as the channel's auth; an event arrives as (channel, payload).
package net.mrbin99.laravelechoandroid

import io.socket.client.IO
import io.socket.client.Socket
import org.json.JSONObject

class Echo(private val options: EchoOptions) {
    private var socket: Socket? = null

    fun connect(success: EchoCallback, error: EchoCallback) {
        val socketOptions = IO.Options.builder()
            .setExtraHeaders(options.headers.mapValues { listOf(it.value) })
            .build()
        socket = IO.socket(options.host, socketOptions).apply {
            on(Socket.EVENT_CONNECT) { success.call(*it) }
            on(Socket.EVENT_CONNECT_ERROR) { error.call(*it) }
            on(Socket.EVENT_DISCONNECT) { error.call(*it) }
            connect()
        }
    }

    fun privateChannel(name: String) = PrivateChannel("private-$name")

    inner class PrivateChannel(val name: String) {
        init {
            val auth = JSONObject().put("headers", JSONObject(options.headers as Map<*, *>))
            socket?.emit("subscribe", JSONObject().put("channel", name).put("auth", auth))
        }

        fun listen(event: String, callback: EchoCallback): PrivateChannel {
            socket?.on(event) { args ->
                if (args.isNotEmpty() && args[0] == name) callback.call(*args)
            }
            return this
        }
    }
}
