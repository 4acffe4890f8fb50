/*
 * Keeps local receipts and their product lines in step with waiter edits and with server data.
 * Edit methods read the receipt, change its lines, then clear synced and stamp editTime so the
 * sync queries pick it up again. Server results return through methods that compare editTime to
 * decide whether the local or the incoming copy wins. Each compound method is a Room transaction,
 * so its reads and writes commit together.
 */
package com.wellevan.aurawaiter.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.wellevan.aurawaiter.db.entities.InternalReceiptProduct
import com.wellevan.aurawaiter.db.entities.Product
import com.wellevan.aurawaiter.db.entities.Receipt
import com.wellevan.aurawaiter.db.entities.ReceiptRequestProductWithData
import com.wellevan.aurawaiter.db.entities.ReceiptWithProducts
import com.wellevan.aurawaiter.util.MILLIS_IN_SEC
import java.util.Calendar
import kotlin.math.max

/**
 * Default table service wait time
 */
private const val DEFAULT_WAIT_TIME = 20

@Dao
interface ReceiptDao {
    /**
     * Returns null when no receipt has this guid; the edit methods below call it only after
     * checkIfRequestExists and then apply !!.
     */
    @Transaction
    @Query("SELECT * FROM `receipt` WHERE `receipt_guid` = :receiptGuid LIMIT 1")
    fun getReceiptRequest(receiptGuid: String): Receipt?

    @Transaction
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertReceiptRequest(request: Receipt)

    @Transaction
    @Delete
    fun deleteReceiptRequest(request: Receipt)

    @Transaction
    @Query("DELETE FROM `receipt`")
    fun deleteAllReceiptRequests()

    /**
     * Returns a row count; callers treat any value above zero as present.
     */
    @Transaction
    @Query("SELECT count(*) FROM `receipt` WHERE `receipt_guid` = :receiptGuid")
    fun checkIfRequestExists(receiptGuid: String): Int

    /**
     * A receipt qualifies when it has unsynced edits or is closed, so a closed receipt keeps
     * coming back even after synced is set; getReceiptRequestsForSync is the suspending form of
     * the same query.
     */
    @Transaction
    @Query("SELECT * FROM `receipt` WHERE `synced` = 0 OR `closed` = 1")
    fun getRequestsForSync(): List<ReceiptWithProducts>

    @Transaction
    @Query("SELECT * FROM `receipt` WHERE `receipt_guid` = :receiptGuid LIMIT 1")
    fun getReceiptRequestLiveData(receiptGuid: String): LiveData<ReceiptWithProducts>

    @Transaction
    @Query("SELECT * FROM `receipt` WHERE `receipt_guid` = :receiptGuid LIMIT 1")
    suspend fun getReceiptRequestWithProducts(receiptGuid: String): ReceiptWithProducts

    @Transaction
    @Query("SELECT * FROM `receipt` WHERE `receipt_guid` = :receiptGuid LIMIT 1")
    suspend fun getReceiptWithProducts(receiptGuid: String): ReceiptWithProducts

    /**
     * Does nothing for an unknown guid. A null tableGuid detaches the receipt from its table, and
     * either way the receipt is flagged unsynced.
     */
    @Transaction
    suspend fun setTableGuid(receiptGuid: String, tableGuid: String?) {
        if (checkIfRequestExists(receiptGuid) > 0) {
            val receipt = getReceiptRequest(receiptGuid)!!

            receipt.synced = false
            receipt.tableGuid = tableGuid
            receipt.editTime = Calendar.getInstance().timeInMillis / MILLIS_IN_SEC

            updateReceiptRequest(receipt)
        }
    }

    @Transaction
    @Query("SELECT * FROM `receipt` WHERE `terminal_guid` = :terminalGuid ORDER BY edit_time DESC")
    fun getReceiptRequestsLiveData(terminalGuid: String): LiveData<List<ReceiptWithProducts>>

    @Transaction
    @Query("SELECT * FROM `receipt` ORDER BY edit_time DESC")
    fun getReceiptRequests(): List<ReceiptWithProducts>

    @Transaction
    @Query("SELECT * FROM `receipt` WHERE `synced` = 0 OR `closed` = 1")
    suspend fun getReceiptRequestsForSync(): List<ReceiptWithProducts>

    @Transaction
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertReceiptProducts(vararg product: InternalReceiptProduct)

    @Transaction
    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateReceiptProduct(product: InternalReceiptProduct)

    @Transaction
    @Delete
    fun deleteReceiptProduct(product: InternalReceiptProduct)

    @Transaction
    @Query("DELETE FROM `internal_receipt_product` WHERE `receipt_guid` = :receiptGuid")
    fun deleteProductsInReceiptRequest(receiptGuid: String)

    @Transaction
    @Query("DELETE FROM `receipt_product`")
    fun deleteAllReceiptRequestProducts()

    /**
     * Matches rows by primary key and inserts nothing, so new receipts must go through
     * insertReceiptRequest.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun updateReceiptRequest(request: Receipt)

    @Transaction
    @Query("SELECT * FROM `internal_receipt_product` WHERE `receipt_guid` = :receiptGuid AND `product_id` = :productId LIMIT 1")
    fun getReceiptProduct(receiptGuid: String, productId: Int): InternalReceiptProduct

    @Transaction
    @Query("SELECT * FROM `product` WHERE `id` = :productId LIMIT 1")
    fun getProduct(productId: Int): Product

    @Transaction
    @Query("SELECT count(*) FROM `internal_receipt_product` WHERE `receipt_guid` = :receiptGuid AND `product_id` = :productId LIMIT 1")
    fun checkIfReceiptProductAdded(receiptGuid: String, productId: Int): Int

    @Transaction
    @Query("SELECT `receipt_product`.*, `product`.* FROM `receipt_product` INNER JOIN `product` ON `receipt_product`.`product_id` = `product`.`id` WHERE `receipt_guid` = :receiptGuid")
    fun getProductForReceiptRequestLiveData(receiptGuid: String): LiveData<List<ReceiptRequestProductWithData>>

    /**
     * Adds one unit: a line at 2.0 becomes 3.0, while a first add inserts a line at 1.0. An
     * unknown receipt guid makes the whole call a no-op.
     */
    @Transaction
    suspend fun addReceiptProduct(receiptGuid: String, productId: Int) {
        if (checkIfRequestExists(receiptGuid) > 0) {
            val receipt = getReceiptRequest(receiptGuid)!!

            receipt.synced = false

            if (checkIfReceiptProductAdded(receiptGuid, productId) > 0) {
                val receiptProduct = getReceiptProduct(receiptGuid, productId)
                ++receiptProduct.quantity
                updateReceiptProduct(receiptProduct)
            } else {
                insertReceiptProducts(
                    InternalReceiptProduct(
                        receiptGuid,
                        productId,
                        1.0
                    )
                )
            }

            receipt.editTime = Calendar.getInstance().timeInMillis / MILLIS_IN_SEC

            updateReceiptRequest(receipt)
        }
    }

    /**
     * Weighted products lose their whole line in one call. Others drop one unit, floored at zero,
     * and the line is deleted once it reaches zero: 3.0 becomes 2.0 and is updated, while 1.0 or
     * 0.5 becomes 0.0 and is deleted. The receipt is marked unsynced only when the product was on
     * it.
     */
    @Transaction
    suspend fun removeReceiptProduct(receiptGuid: String, productId: Int) {
        if (checkIfRequestExists(receiptGuid) > 0) {
            val receipt = getReceiptRequest(receiptGuid)!!

            if (checkIfReceiptProductAdded(receiptGuid, productId) > 0) {
                val receiptProduct = getReceiptProduct(receiptGuid, productId)
                val product = getProduct(productId)
                if (product.weighted) {
                    deleteReceiptProduct(receiptProduct)
                } else {
                    receiptProduct.quantity = max(0.0, receiptProduct.quantity - 1)
                    if (receiptProduct.quantity == 0.0) {
                        deleteReceiptProduct(receiptProduct)
                    } else {
                        updateReceiptProduct(receiptProduct)
                    }
                }
                receipt.synced = false
                receipt.editTime = Calendar.getInstance().timeInMillis / MILLIS_IN_SEC

                updateReceiptRequest(receipt)
            }
        }
    }

    /**
     * Sets an absolute quantity rather than a step. Zero deletes an existing line, but a product
     * not yet on the receipt is inserted with the given value as is.
     */
    @Transaction
    suspend fun setWeightedProductQuantity(receiptGuid: String, productId: Int, quantity: Double) {
        if (checkIfRequestExists(receiptGuid) == 0) return

        val receipt = getReceiptRequest(receiptGuid)!!

        if (checkIfReceiptProductAdded(receiptGuid, productId) > 0) {
            val receiptProduct = getReceiptProduct(receiptGuid, productId)

            receiptProduct.quantity = quantity

            if (receiptProduct.quantity == 0.0) {
                deleteReceiptProduct(receiptProduct)
            } else {
                updateReceiptProduct(receiptProduct)
            }
        } else {
            insertReceiptProducts(
                InternalReceiptProduct(
                    receiptGuid,
                    productId,
                    quantity
                )
            )
        }

        receipt.synced = false
        receipt.editTime = Calendar.getInstance().timeInMillis / MILLIS_IN_SEC

        updateReceiptRequest(receipt)
    }

    /**
     * Precondition: the guid is stored locally, or !! throws. The incoming copy is written as
     * synced and onServer only if its editTime is not older than the local one. A later local edit
     * stays unsynced for the next round.
     */
    @Transaction
    suspend fun setReceiptRequestSynced(receipt: Receipt) {
        val localReceipt = getReceiptRequest(receipt.receiptGuid)!!

        if (receipt.editTime >= localReceipt.editTime) {
            receipt.synced = true
            receipt.onServer = true
            updateReceiptRequest(receipt)
        }
    }

    /**
     * Replaces a receipt's lines wholesale, so an empty list leaves it with none. Sharing one
     * transaction means a failing insert also undoes the delete.
     */
    @Transaction
    fun setReceiptRequestProducts(receiptGuid: String, products: List<InternalReceiptProduct>) {
        deleteProductsInReceiptRequest(receiptGuid)
        insertReceiptProducts(*products.toTypedArray())
    }

    /**
     * Drops a stored receipt and its lines only if it is onServer, if System.currentTimeMillis() /
     * 60 exceeds its editTime by more than DEFAULT_WAIT_TIME, and if no entry in receipts shares
     * its guid. Receipts never sent are kept.
     */
    @Transaction
    fun deleteClosedRequests(receipts: List<ReceiptWithProducts>) {
        val storedRequests = getReceiptRequests()

        for (storedRequest in storedRequests) {
            if (storedRequest.request.onServer && System.currentTimeMillis() / 60 - storedRequest.request.editTime > DEFAULT_WAIT_TIME) {
                val serverRequest = receipts.filter {
                    it.request.receiptGuid == storedRequest.request.receiptGuid
                }
                if (serverRequest.isEmpty()) {
                    deleteProductsInReceiptRequest(storedRequest.request.receiptGuid)
                    deleteReceiptRequest(storedRequest.request)
                }
            }
        }
    }

    /**
     * Unknown guids are inserted with their lines. An incoming copy with equal or later editTime,
     * or one that is closed, overwrites the stored row and its lines, and an incoming id of -1
     * inherits the stored id. Example: stored editTime 100 against incoming 90 with id 7, not
     * closed, leaves local data intact and sets only id 7.
     */
    @Transaction
    suspend fun syncReceiptRequests(requests: List<ReceiptWithProducts>) {
        for (request in requests) {
            if (checkIfRequestExists(request.request.receiptGuid) == 0) {
                insertReceiptRequest(request.request)
                setReceiptRequestProducts(
                    request.request.receiptGuid,
                    request.products.map { it.receiptProduct })
            } else {
                val storedRequest = getReceiptRequest(request.request.receiptGuid)!!

                // A newer local copy is kept unless the incoming receipt is closed; only its id is taken over
                if (request.request.editTime >= storedRequest.editTime || request.request.closed) {
                    if (request.request.id == -1) request.request.id = storedRequest.id
                    updateReceiptRequest(request.request)
                    setReceiptRequestProducts(
                        request.request.receiptGuid,
                        request.products.map { it.receiptProduct })
                } else if (request.request.id != null) {
                    storedRequest.id = request.request.id
                    updateReceiptRequest(storedRequest)
                }
            }
        }
    }

    /**
     * Overwrites stored receipts and their lines with no editTime comparison, discarding local
     * edits; guids not already stored are skipped.
     */
    @Transaction
    suspend fun forceUpdateReceiptRequests(requests: List<ReceiptWithProducts>) {
        for (request in requests) {
            if (checkIfRequestExists(request.request.receiptGuid) > 0) {
                updateReceiptRequest(request.request)
                setReceiptRequestProducts(
                    request.request.receiptGuid,
                    request.products.map { it.receiptProduct })
            }
        }
    }
}
