/*
 * Stores receipts in the local database and uploads unsynced ones to the server through an
 * in-memory queue. startQueue fills the queue with the receipts the DAO returns for sync and
 * starts one IO loop that keeps uploading the head. addReceiptToUpload appends further receipts to
 * the same queue. The head is removed only once the stored copy is synced. startListening writes
 * websocket receipt updates into the DAO, which the LiveData getters read from.
 */
package com.wellevan.aurawaiter.data.repository

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.ProcessLifecycleOwner
import com.wellevan.aurawaiter.api.ApiWebservice
import com.wellevan.aurawaiter.data.SharedPreferencesManager
import com.wellevan.aurawaiter.data.WebsocketManager
import com.wellevan.aurawaiter.db.dao.ReceiptDao
import com.wellevan.aurawaiter.db.entities.Receipt
import com.wellevan.aurawaiter.db.entities.ReceiptWithProducts
import com.wellevan.aurawaiter.util.MILLIS_IN_SEC
import com.wellevan.aurawaiter.util.toApiRequest
import java.util.Queue
import java.util.UUID
import java.util.concurrent.ConcurrentLinkedQueue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ReceiptsRepository(
    private val sharedPreferencesManager: SharedPreferencesManager,
    private val api: ApiWebservice,
    private val dao: ReceiptDao,
    private val websocketManager: WebsocketManager
) {
    /**
     * The terminal guid is read on every get, so each access builds a new LiveData for the
     * terminal selected at that moment.
     */
    val receiptsLiveData: LiveData<List<ReceiptWithProducts>>
        get() = dao.getReceiptRequestsLiveData(sharedPreferencesManager.getSelectedTerminalGuid())

    fun getReceiptLiveData(receiptGuid: String): LiveData<ReceiptWithProducts> = dao.getReceiptRequestLiveData(receiptGuid)

    /**
     * A concurrent queue is used because addReceiptToUpload and the upload loop use it from
     * separate IO coroutines.
     */
    private val receiptsUpdateQueue: Queue<ReceiptWithProducts> = ConcurrentLinkedQueue()
    private var uploadJob: Job? = null

    private var lastUploadedGuid: String? = null

    fun startQueue() {
        // While the loop is active, a repeat call returns early, so the DAO's sync list is not
        // added to the queue twice.
        uploadJob?.run {
            if (isActive) {
                return
            }
        }

        uploadJob = GlobalScope.launch(Dispatchers.IO) {
            receiptsUpdateQueue.addAll(dao.getReceiptRequestsForSync())

            // Keeps retrying the head of the queue until it has been uploaded
            while (true) {
                // peek leaves the head in place and only uploadReceipt removes it, so a failed
                // upload is retried on the next pass.
                receiptsUpdateQueue.peek()?.run {
                    uploadReceipt(this)
                }
            }
        }
    }

    fun addReceiptToUpload(receiptGuid: String): Job =
        GlobalScope.launch(Dispatchers.IO) {
            receiptsUpdateQueue.add(dao.getReceiptWithProducts(receiptGuid))
        }

    suspend fun createReceipt(): ReceiptWithProducts {
        // Integer division drops the remainder, and the same value fills both time arguments
        // below.
        val requestTime = System.currentTimeMillis() / MILLIS_IN_SEC
        val receiptGuid = UUID.randomUUID().toString()
        val auraWaiterGuid = sharedPreferencesManager.getAuraWaiterGuid()
        val terminalGuid = sharedPreferencesManager.getSelectedTerminalGuid()
        val restaurantGuid = sharedPreferencesManager.getSelectedRestaurantGuid()
        val receipt = Receipt(receiptGuid, null, auraWaiterGuid, terminalGuid, requestTime, requestTime, false, false, false, null, restaurantGuid)
        // The receipt is read back after insert so the caller gets the DAO's receipt-with-products
        // view.
        dao.insertReceiptRequest(receipt)
        return dao.getReceiptRequestWithProducts(receipt.receiptGuid)
    }

    fun startListening() {
        websocketManager.connect()

        // The observer is bound to the process lifecycle, so updates are not tied to any one
        // screen.
        websocketManager.receiptsLiveData.observe(ProcessLifecycleOwner.get()) { updated ->
            syncReceiptRequests(updated)
        }
    }

    private fun syncReceiptRequests(receiptRequest: ReceiptWithProducts) = GlobalScope.launch(Dispatchers.IO) {
        dao.syncReceiptRequests(listOf(receiptRequest))
    }

    private suspend fun uploadReceipt(receiptWithProducts: ReceiptWithProducts) {
        // The receipt is reread because a websocket sync or an earlier duplicate entry may already
        // have marked it synced.
        val currentReceiptWithProducts = dao.getReceiptRequestWithProducts(receiptWithProducts.request.receiptGuid)

        if (currentReceiptWithProducts.request.synced) {
            receiptsUpdateQueue.poll() //already uploaded, remove from queue
            return
        }

        try {
            // The server's number is kept, so the synced copy written below does not clear it.
            currentReceiptWithProducts.request.id =
                api.syncReceipt(sharedPreferencesManager.getApiToken(), currentReceiptWithProducts.toApiRequest()).data.id

            dao.setReceiptRequestSynced(currentReceiptWithProducts.request)
            lastUploadedGuid = currentReceiptWithProducts.request.receiptGuid
            receiptsUpdateQueue.poll() //remove from queue after successful upload

        } catch (e: Exception) {
            // On failure the head stays queued, and exceptions without a message are not logged.
            e.localizedMessage?.let {
                Log.e(javaClass.name, it)
            }
        }
    }
}
