/*
 * One table, linked by GUID strings to a zone and a restaurant; its table_guid key also appears in
 * ReceiptRequest.
 */
package com.wellevan.aurawaiter.api.model

import com.google.gson.annotations.SerializedName

data class RestaurantTable(
    @SerializedName("table_guid") val tableGuid: String,
    @SerializedName("title") val title: String,
    @SerializedName("zone_guid") val zoneGuid: String,
    @SerializedName("restaurant_guid") val restaurantGuid: String
)
