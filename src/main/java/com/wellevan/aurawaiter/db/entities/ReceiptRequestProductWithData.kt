/*
 * Room relation wrapper pairing a receipt_product row with the products whose id matches
 * productId.
 */
package com.wellevan.aurawaiter.db.entities

import androidx.room.Embedded
import androidx.room.Relation

class ReceiptRequestProductWithData(requestProduct: InternalReceiptProduct) {
    @Embedded
    var requestProduct: InternalReceiptProduct = requestProduct

    /**
     * Because id is the products primary key, this list holds at most one item.
     */
    @Relation(parentColumn = "productId", entityColumn = "id")
    var products: List<Product> = listOf()
}
