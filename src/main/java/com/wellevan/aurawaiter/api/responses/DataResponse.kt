/*
 * Carries only the restaurant list read from the restaurants key.
 */
package com.wellevan.aurawaiter.api.responses

import com.wellevan.aurawaiter.api.model.Restaurant
import com.google.gson.annotations.SerializedName

data class DataResponse(
    @SerializedName("restaurants")
    val restaurants: List<Restaurant>
)
