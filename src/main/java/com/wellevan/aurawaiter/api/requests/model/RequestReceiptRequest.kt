/*
 * Request body for a receipt, serialized with Gson. Each SerializedName maps a Kotlin property to
 * its snake_case JSON key.
 */
package com.wellevan.aurawaiter.api.requests.model

import com.wellevan.aurawaiter.api.model.ReceiptRequestProduct
import com.google.gson.annotations.SerializedName

/**
 * tableGuid is the only nullable field. Both times are Long numbers.
 */
data class RequestReceiptRequest (
    @SerializedName("guid")
    val guid: String,
    @SerializedName("terminal_guid")
    val terminalGuid: String,
    @SerializedName("open_time")
    val openTime: Long,
    @SerializedName("edit_time")
    val editTime: Long,
    @SerializedName("products")
    val products: List<ReceiptRequestProduct>,
    @SerializedName("table_guid")
    val tableGuid: String?
)
