/*
 * Holds a user's profile; Gson maps each snake_case JSON key to a field.
 */
package com.wellevan.aurawaiter.api.model

import com.google.gson.annotations.SerializedName

/**
 * The employed field is read from a JSON boolean, not text.
 */
data class UserInfo(
    @SerializedName("aura_waiter_guid")
    val auraWaiterGuid: String,
    @SerializedName("first_name")
    val firstName: String,
    @SerializedName("last_name")
    val lastName: String,
    @SerializedName("phone_number")
    val phoneNumber: String,
    @SerializedName("employed")
    val employed: Boolean
)
