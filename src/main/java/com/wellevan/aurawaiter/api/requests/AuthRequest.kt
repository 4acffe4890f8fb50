/*
 * Gson writes this email and password pair under keys of the same name.
 */
package com.wellevan.aurawaiter.api.requests

import com.google.gson.annotations.SerializedName

data class AuthRequest(
    @SerializedName("email")
    val email: String,
    @SerializedName("password")
    val password: String
)
