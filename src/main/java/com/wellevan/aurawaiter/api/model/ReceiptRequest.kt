/*
 * Models one order request as JSON read and written by Gson, with waiter, terminal, table and
 * restaurant given as GUID strings and its items as ReceiptRequestProduct entries.
 */
package com.wellevan.aurawaiter.api.model

import com.google.gson.annotations.SerializedName

/**
 * Only id is nullable: Gson leaves it null when the JSON has no id key.
 */
data class ReceiptRequest(
    @SerializedName("id") val id: Int?,
    @SerializedName("request_guid") val requestGuid: String,
    @SerializedName("waiter_guid") val waiterGuid: String,
    @SerializedName("terminal_guid") val terminalGuid: String,
    @SerializedName("open_time") val openTime: Long,
    @SerializedName("edit_time") val editTime: Long,
    @SerializedName("closed") val closed: Boolean,
    @SerializedName("products") val products: List<ReceiptRequestProduct>,
    @SerializedName("table_guid") val tableGuid: String,
    @SerializedName("restaurant_guid") val restaurantGuid: String
)
