/*
 * Pairs a phone number with its one-time code for Gson to serialize.
 */
package com.wellevan.aurawaiter.api.requests

import com.google.gson.annotations.SerializedName

data class SmsVerifyRequest(
    @SerializedName("phone_number")
    val phoneNumber: String,
    @SerializedName("otp")
    val otp: String
)
