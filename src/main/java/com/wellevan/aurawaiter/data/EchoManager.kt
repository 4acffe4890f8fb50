/*
 * Opens a Laravel Echo connection using the stored bearer token and subscribes to a private
 * receipts channel named for the current waiter. It republishes each incoming receipt event as a
 * database receipt object through receiptsLiveData. initialize must run before connect, because
 * connect uses the lateinit echo field and would throw if it were still unset. The connect
 * callback registers the listener and then posts true to connectionLiveData, and the disconnect
 * callback posts false.
 */
package com.wellevan.aurawaiter.data

import androidx.lifecycle.MutableLiveData
import com.wellevan.aurawaiter.BuildConfig
import com.wellevan.aurawaiter.api.model.EchoReceipt
import com.wellevan.aurawaiter.db.entities.ReceiptWithProducts
import com.wellevan.aurawaiter.util.toDbReceiptRequest
import com.google.gson.Gson
import java.util.logging.Logger
import net.mrbin99.laravelechoandroid.Echo
import net.mrbin99.laravelechoandroid.EchoCallback
import net.mrbin99.laravelechoandroid.EchoOptions

private const val TAG = "ECHO"
private const val RECEIPT_EVENT = "WaiterReceiptChange"
private const val ARG_HEADER_AUTHORIZATION = "Authorization"

class EchoManager(
    private val sharedPreferencesManager: SharedPreferencesManager,
    internal val gson: Gson
) {

    private lateinit var echo: Echo

    val connectionLiveData: MutableLiveData<Boolean> = MutableLiveData()
    val receiptsLiveData: MutableLiveData<ReceiptWithProducts> = MutableLiveData()

    /**
     * The configured prefix and the waiter GUID are joined with no separator.
     */
    internal fun getReceiptsChannelName() = "${BuildConfig.WEBSOCKET_RECEIPTS_CHANNEL}${sharedPreferencesManager.getAuraWaiterGuid()}"

    fun initialize() {
        val options = EchoOptions().apply {
            host = BuildConfig.WEBSOCKET_URL

            // The token is read only once here, so a later saveToken takes effect only after
            // initialize runs again.
            headers[ARG_HEADER_AUTHORIZATION] = sharedPreferencesManager.getApiToken()
        }
        echo = Echo(options)
    }

    fun connect() {
        Logger.getLogger(TAG).info("Connecting to Echo")
        echo.connect(
            {
                Logger.getLogger(TAG).info("Echo connected")
                // The subscription is made inside the connect callback, so it is made again on
                // every reconnect.
                echo.privateChannel(getReceiptsChannelName())
                    .listen(RECEIPT_EVENT) {
                        // The event payload is delivered as the second argument
                        Logger.getLogger(TAG).info(it[1].toString())
                        val data = gson.fromJson(it[1].toString(), EchoReceipt::class.java)
                        // postValue lets this run off the main thread. Values posted in quick
                        // succession coalesce, so an observer may see only the latest receipt.
                        receiptsLiveData.postValue(data.receipt.toDbReceiptRequest())
                    }
                connectionLiveData.postValue(true)
            },
            {
                Logger.getLogger(TAG).info("Echo disconnected")
                connectionLiveData.postValue(false)
            }
        )
    }
}
