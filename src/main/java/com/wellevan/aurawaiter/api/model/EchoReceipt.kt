/*
 * Gson wrapper holding one Receipt under the receipt JSON key.
 */
package com.wellevan.aurawaiter.api.model

import com.google.gson.annotations.SerializedName

data class EchoReceipt(
    @SerializedName("receipt") val receipt: Receipt
)
