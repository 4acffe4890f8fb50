/*
 * Pairs a Meta status block with a message string and carries no data payload.
 */
package com.wellevan.aurawaiter.api.responses

import com.google.gson.annotations.SerializedName

data class SmsResponse(
    @SerializedName("meta")
    val meta: Meta,

    @SerializedName("message")
    val message: String
)
