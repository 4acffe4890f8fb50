/*
 * Holds a restaurant zone; Gson maps its snake_case JSON keys onto three fields.
 */
package com.wellevan.aurawaiter.api.model

import com.google.gson.annotations.SerializedName

data class RestaurantZone(
    @SerializedName("zone_guid")
    val zoneGuid: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("restaurant_guid")
    val restaurantGuid: String
)
