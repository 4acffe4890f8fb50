/*
 * Gson model of one receipt line, pairing a product id with a Double quantity.
 */
package com.wellevan.aurawaiter.api.model

import com.google.gson.annotations.SerializedName

data class ReceiptProduct(
    @SerializedName("product_id") val productId: Int,
    @SerializedName("quantity") val quantity: Double
)
