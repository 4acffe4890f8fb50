/*
 * Holds a terminal record; Gson maps its snake_case JSON keys onto these three fields.
 */
package com.wellevan.aurawaiter.api.model

import com.google.gson.annotations.SerializedName

data class Terminal(
    @SerializedName("terminal_guid")
    val terminalGuid: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("restaurant_guid")
    val restaurantGuid: String
)
