/*
 * Gson model of a receipt that lists its line items in products; tableGuid is the only nullable
 * field.
 */
package com.wellevan.aurawaiter.api.model

import com.google.gson.annotations.SerializedName

/**
 * Carries both a string guid and an integer id, with open and edit times held as Long values.
 */
data class Receipt(
    @SerializedName("guid") val guid: String,
    @SerializedName("id") val id: Int,
    @SerializedName("terminal_id") val terminalId: Int,
    @SerializedName("terminal_guid") val terminalGuid: String,
    @SerializedName("waiter_guid") val waiterGuid: String,
    @SerializedName("open_time") val openTime: Long,
    @SerializedName("edit_time") val editTime: Long,
    @SerializedName("closed") val closed: Boolean,
    @SerializedName("products") val products: List<ReceiptProduct>,
    @SerializedName("table_guid") val tableGuid: String?,
    @SerializedName("restaurant_guid") val restaurantGuid: String
)
