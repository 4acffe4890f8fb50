/*
 * Room relation result that loads a receipt with its product rows, each joined to its Product, and
 * with its table.
 */
package com.wellevan.aurawaiter.db.entities

import androidx.room.Embedded
import androidx.room.Relation

class ReceiptWithProducts(request: Receipt) {
    @Embedded
    var request: Receipt = request

    @Relation(
        entity = InternalReceiptProduct::class,
        parentColumn = "receiptGuid",
        entityColumn = "receiptGuid"
    )
    var products: MutableList<ReceiptProduct> = mutableListOf()

    @Relation(
        parentColumn = "tableGuid",
        entityColumn = "tableGuid"
    )
    var table: RestaurantTable? = null

    /**
     * Sums quantity times price over the rows and counts a missing product as price zero. For
     * example, 2 at 3.5 plus 0.5 at 10.0 gives 12.0, and an empty list gives 0.0.
     */
    fun getTotal(): Double {
        return products.sumOf { it.receiptProduct.quantity * (it.product?.price ?: 0.0) }
    }
}
