/*
 * Authentication reply that fills a UserInfo, a Restaurant list and a nullable token string from
 * the user_info, restaurants and token keys.
 */
package com.wellevan.aurawaiter.api.responses

import com.wellevan.aurawaiter.api.model.Restaurant
import com.wellevan.aurawaiter.api.model.UserInfo
import com.google.gson.annotations.SerializedName

data class AuthResponse(
    @SerializedName("user_info")
    val userInfo: UserInfo,
    @SerializedName("restaurants")
    val restaurants: List<Restaurant>,
    @SerializedName("token")
    val token: String?
)
