/*
 * Carries the list of ReceiptRequest entries read from the requests key.
 */
package com.wellevan.aurawaiter.api.responses

import com.wellevan.aurawaiter.api.model.ReceiptRequest
import com.google.gson.annotations.SerializedName

data class SyncResponse(
    @SerializedName("requests")
    val requests: List<ReceiptRequest>
)
