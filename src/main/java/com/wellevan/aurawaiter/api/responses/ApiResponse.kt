/*
 * Generic envelope that pairs a Meta status block with a payload of type T.
 */
package com.wellevan.aurawaiter.api.responses

import com.google.gson.annotations.SerializedName

data class ApiResponse<T> (
    @SerializedName("meta")
    val meta: Meta,
    @SerializedName("data")
    val data: T
)
