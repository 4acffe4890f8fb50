/*
 * Wraps a list of RequestReceiptRequest items, which Gson serializes under the requests key.
 */
package com.wellevan.aurawaiter.api.requests

import com.wellevan.aurawaiter.api.requests.model.RequestReceiptRequest
import com.google.gson.annotations.SerializedName

data class SyncRequest(
    @SerializedName("requests")
    val requests: List<RequestReceiptRequest>
)
