/*
 * Same fields as RegisterResponse, user info and a non-null token, read from the same user_info
 * and token keys.
 */
package com.wellevan.aurawaiter.api.responses

import com.wellevan.aurawaiter.api.model.UserInfo
import com.google.gson.annotations.SerializedName

data class SmsRegisterResponse(
    @SerializedName("user_info")
    val userInfo: UserInfo,
    @SerializedName("token")
    val token: String
)
