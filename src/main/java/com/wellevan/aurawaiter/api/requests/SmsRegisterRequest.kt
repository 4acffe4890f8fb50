/*
 * Carries a phone number, one-time code and profile fields as snake_case JSON via Gson.
 */
package com.wellevan.aurawaiter.api.requests

import com.google.gson.annotations.SerializedName

/**
 * Last name, sex and birthday may be null, and Gson by default leaves null fields out.
 */
data class SmsRegisterRequest(
    @SerializedName("phone_number")
    val phoneNumber: String,
    @SerializedName("otp")
    val otp: String,
    @SerializedName("first_name")
    val firstName: String,
    @SerializedName("last_name")
    val lastName: String?,
    @SerializedName("sex")
    val sex: String?,
    @SerializedName("birthday")
    val birthday: String?
)
