/*
 * Reads a single integer id from the id key.
 */
package com.wellevan.aurawaiter.api.responses

import com.google.gson.annotations.SerializedName

data class ReceiptResponse (
    @SerializedName("id")
    val id: Int
)
