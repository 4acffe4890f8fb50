/*
 * Registration reply holding user info and a token. Unlike AuthResponse, the token here is
 * non-null.
 */
package com.wellevan.aurawaiter.api.responses

import com.wellevan.aurawaiter.api.model.UserInfo
import com.google.gson.annotations.SerializedName

data class RegisterResponse(
    @SerializedName("user_info")
    val userInfo: UserInfo,
    @SerializedName("token")
    val token: String
)
