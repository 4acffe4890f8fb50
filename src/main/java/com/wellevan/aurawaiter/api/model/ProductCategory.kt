/*
 * Gson model of a product category in which photo is the only nullable field.
 */
package com.wellevan.aurawaiter.api.model

import com.google.gson.annotations.SerializedName

data class ProductCategory(
    @SerializedName("id") val id: Int,
    @SerializedName("title") val title: String,
    @SerializedName("photo") val photo: String?,
    @SerializedName("restaurant_guid") val restaurantGuid: String
)
