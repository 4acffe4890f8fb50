package com.wellevan.aurawaiter.data.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.wellevan.aurawaiter.db.dao.ReceiptDao
import com.wellevan.aurawaiter.db.entities.ReceiptWithProducts
import kotlinx.coroutines.Job

/**
 * The receipt being edited, shared by the receipt and table screens. Each change is written to
 * the database at once; saving hands the receipt to the upload queue.
 */
class TemporaryReceiptRepository(
    private val dao: ReceiptDao,
    private val receiptsRepository: ReceiptsRepository
) {
    private val receiptGuidLiveData = MutableLiveData<String>()

    /**
     * switchMap drops the previous receipt's query whenever a new guid is set, so observers only
     * see the current receipt.
     */
    val receiptLiveData: LiveData<ReceiptWithProducts> =
        Transformations.switchMap(receiptGuidLiveData) { dao.getReceiptRequestLiveData(it) }

    /**
     * Throws until setCurrentReceipt has run; removeProduct, setTable and saveReceipt all need a
     * current receipt.
     */
    private val receiptGuid: String
        get() = receiptGuidLiveData.value!!

    fun setCurrentReceipt(receiptGuid: String) {
        // LiveData.setValue must be called on the main thread.
        receiptGuidLiveData.value = receiptGuid
    }

    suspend fun addProduct(receiptGuid: String, productId: Int) =
        dao.addReceiptProduct(receiptGuid, productId)

    suspend fun removeProduct(productId: Int) = dao.removeReceiptProduct(receiptGuid, productId)

    /**
     * A null guid clears the receipt's table.
     */
    suspend fun setTable(tableGuid: String?) = dao.setTableGuid(receiptGuid, tableGuid)

    fun saveReceipt(): Job = receiptsRepository.addReceiptToUpload(receiptGuid)
}
