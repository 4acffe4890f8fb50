/*
 * Room relation wrapper pairing a receipt_product row with the Product its productId matches.
 */
package com.wellevan.aurawaiter.db.entities

import androidx.room.Embedded
import androidx.room.Relation

class ReceiptProduct(receiptProduct: InternalReceiptProduct) {
    @Embedded
    var receiptProduct: InternalReceiptProduct = receiptProduct

    /**
     * Stays null when no products row has that id.
     */
    @Relation(parentColumn = "productId", entityColumn = "id")
    var product: Product? = null
}
