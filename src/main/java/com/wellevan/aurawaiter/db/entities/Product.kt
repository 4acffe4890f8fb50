/*
 * Room entity for a product in the products table, keyed by an integer id, with indexes for lookup
 * by product guid, restaurant and category.
 */
package com.wellevan.aurawaiter.db.entities

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
    tableName = "products", indices = [
        Index(value = ["productGuid"]),
        Index(value = ["id"]),
        Index(value = ["restaurantGuid"]),
        Index(value = ["categoryId"])
    ]
)
/**
 * ReceiptWithProducts.getTotal multiplies price by the receipt_product quantity to build receipt
 * totals.
 */
class Product(
    @PrimaryKey
    var id: Int,
    val productGuid:String,
    val categoryId: Int,
    val title: String,
    val price: Double,
    val color: Long,
    val weighted: Boolean,
    val deleted: Boolean,
    val restaurantGuid: String
)
