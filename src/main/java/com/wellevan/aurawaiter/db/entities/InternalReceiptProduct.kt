/*
 * Room entity joining receipts to products, holding one row per product on a receipt together with
 * its quantity.
 */
package com.wellevan.aurawaiter.db.entities

import androidx.room.Entity
import androidx.room.ForeignKey

/**
 * The composite key allows one row per receipt and product pair, so a second insert for the same
 * pair conflicts. Deleting the parent receipt or product removes its rows.
 */
@Entity(
    tableName = "receipt_product",
    foreignKeys = [
        ForeignKey(
            entity = Receipt::class,
            parentColumns = arrayOf("receiptGuid"),
            childColumns = arrayOf("receiptGuid"),
            onDelete = ForeignKey.CASCADE
        ),
        ForeignKey(
            entity = Product::class,
            parentColumns = arrayOf("id"),
            childColumns = arrayOf("productId"),
            onDelete = ForeignKey.CASCADE
        )
    ], primaryKeys = ["receiptGuid", "productId"]
)
class InternalReceiptProduct(
    var receiptGuid: String,
    var productId: Int,
    var quantity: Double
    )
