/*
 * Room entity for a receipt, keyed by a string guid rather than the nullable integer id, with
 * indexes for lookup by restaurant, terminal, waiter, table and the synced flag.
 */
package com.wellevan.aurawaiter.db.entities

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
    tableName = "receipts",
    indices = [
        Index(value = ["receiptGuid"]),
        Index(value = ["restaurantGuid"]),
        Index(value = ["id"]),
        Index(value = ["terminalGuid"]),
        Index(value = ["waiterGuid"]),
        Index(value = ["synced"]),
        Index(value = ["tableGuid"])
    ]
)
/**
 * receipt_product rows reference receiptGuid, so deleting a receipt removes its product rows. When
 * tableGuid is null, ReceiptWithProducts.table stays null.
 */
class Receipt(
    @PrimaryKey
    val receiptGuid: String,
    var id: Int?,
    var waiterGuid: String,
    var terminalGuid: String,
    var openTime: Long,
    var editTime: Long,
    var synced: Boolean,
    var closed: Boolean,
    var onServer: Boolean,
    var tableGuid: String?,
    val restaurantGuid: String
) {
}
