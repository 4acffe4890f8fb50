/*
 * Gson model of a product that maps snake_case JSON keys onto camelCase properties.
 */
package com.wellevan.aurawaiter.api.model

import com.google.gson.annotations.SerializedName

/**
 * Price is read as a Double, color as a Long, and weighted and deleted as boolean flags.
 */
data class Product(
    @SerializedName("id") val id: Int,
    @SerializedName("product_guid") val productGuid: String,
    @SerializedName("category_id") val categoryId: Int,
    @SerializedName("title") val title: String,
    @SerializedName("price") val price: Double,
    @SerializedName("color") val color: Long,
    @SerializedName("weighted") val weighted: Boolean,
    @SerializedName("deleted") val deleted: Boolean,
    @SerializedName("restaurant_guid") val restaurantGuid: String

)
