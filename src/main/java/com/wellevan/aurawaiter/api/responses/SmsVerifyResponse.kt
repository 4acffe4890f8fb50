/*
 * Holds an account_exists flag next to nullable user info and a nullable token, so callers must
 * check both for null. The restaurant list is non-null.
 */
package com.wellevan.aurawaiter.api.responses

import com.wellevan.aurawaiter.api.model.Restaurant
import com.wellevan.aurawaiter.api.model.UserInfo
import com.google.gson.annotations.SerializedName

data class SmsVerifyResponse(
    @SerializedName("account_exists")
    val accountExists: Boolean,
    @SerializedName("user_info")
    val userInfo: UserInfo?,
    @SerializedName("token")
    val token: String?,
    @SerializedName("restaurants")
    val restaurants: List<Restaurant>
)
