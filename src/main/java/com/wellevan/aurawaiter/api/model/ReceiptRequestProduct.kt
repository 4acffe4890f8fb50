/*
 * One item of a ReceiptRequest, with a Double quantity that allows fractional amounts.
 */
package com.wellevan.aurawaiter.api.model

import com.google.gson.annotations.SerializedName

data class ReceiptRequestProduct(
    @SerializedName("product_id") val productId: Int,
    @SerializedName("quantity") val quantity: Double
)
