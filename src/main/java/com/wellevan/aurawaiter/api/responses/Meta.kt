/*
 * Status block with an integer code and a status string, read from JSON.
 */
package com.wellevan.aurawaiter.api.responses

import com.google.gson.annotations.SerializedName

data class Meta(
    @SerializedName("code")
    val code: Int,

    @SerializedName("status")
    val status: String
)
