/*
 * Wraps one phone number, which Gson sends under the phone_number key.
 */
package com.wellevan.aurawaiter.api.requests

import com.google.gson.annotations.SerializedName

data class SmsRequest(
    @SerializedName("phone_number")
    val phoneNumber: String
)
