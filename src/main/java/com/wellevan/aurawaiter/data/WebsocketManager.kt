package com.wellevan.aurawaiter.data

import androidx.lifecycle.MutableLiveData
import com.wellevan.aurawaiter.BuildConfig
import com.wellevan.aurawaiter.api.model.Receipt
import com.wellevan.aurawaiter.db.entities.ReceiptWithProducts
import com.wellevan.aurawaiter.util.toDbReceiptRequest
import com.google.gson.Gson
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

class WebsocketManager(
    private val sharedPreferencesManager: SharedPreferencesManager,
    private val gson: Gson,
    private val client: OkHttpClient
) : WebSocketListener() {

    private var websocket : WebSocket? = null

    val connectionLiveData: MutableLiveData<Boolean> = MutableLiveData()
    val receiptsLiveData: MutableLiveData<ReceiptWithProducts> = MutableLiveData()

    fun connect() {
        // Guards against opening a second socket while one is held; onFailure and onClosed clear it
        // first so reconnect can pass.
        if (websocket != null){
            return
        }
        websocket = client.newWebSocket(
            Request.Builder()
                .url(BuildConfig.DISPATCHER_URL)
                .build(),
            this
        )
    }

    override fun onOpen(webSocket: WebSocket, response: Response) {
        super.onOpen(webSocket, response)
        // Identify this waiter to the dispatcher
        webSocket.send(sharedPreferencesManager.getAuraWaiterGuid())
        connectionLiveData.postValue(true)
    }

    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        super.onFailure(webSocket, t, response)
        connectionLiveData.postValue(false)
        // Code 1000 is the normal-closure status defined by the WebSocket protocol.
        webSocket.close(1000,null)
        // Drop the broken socket and reconnect right away
        clearConnection()
        // Reconnects immediately with no delay or limit, so a persistent failure loops on each
        // failure callback.
        connect()
    }

    override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
        super.onClosing(webSocket, code, reason)
        // Answers the server's close, so that onClosed follows.
        webSocket.close(1000, null)
    }

    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
        super.onClosed(webSocket, code, reason)
        connectionLiveData.postValue(false)
        // A socket that the server closed is dropped and opened again, as after a failure
        clearConnection()
        connect()
    }

    override fun onMessage(webSocket: WebSocket, text: String) {
        super.onMessage(webSocket, text)
        // Any text that is not a Receipt JSON makes Gson throw here on the socket thread.
        receiptsLiveData.postValue(gson.fromJson(text, Receipt::class.java).toDbReceiptRequest())
    }

    private fun clearConnection() {
        websocket = null
    }

}
