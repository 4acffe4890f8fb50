/*
 * Holds a restaurant's full data as Gson reads it from one JSON object: its identity, pin and
 * products_locked flag, plus lists of terminals, categories, products, requests, receipts, tables
 * and zones.
 */
package com.wellevan.aurawaiter.api.model

import com.google.gson.annotations.SerializedName

/**
 * Only logo is nullable; the requests and tables lists nest ReceiptRequest and RestaurantTable
 * objects.
 */
data class Restaurant(
    @SerializedName("restaurant_guid") val restaurantGuid: String,
    @SerializedName("restaurant_title") val restaurantTitle: String,
    @SerializedName("logo") val logo: String?,
    @SerializedName("pin") val pin: String,
    @SerializedName("products_locked") val productsLocked: Boolean,
    @SerializedName("terminals") val terminals: List<Terminal>,
    @SerializedName("product_categories") val productCategories: List<ProductCategory>,
    @SerializedName("products") val products: List<Product>,
    @SerializedName("requests") val requests: List<ReceiptRequest>,
    @SerializedName("receipts") val receipts: List<Receipt>,
    @SerializedName("tables") val tables: List<RestaurantTable>,
    @SerializedName("zones") val zones: List<RestaurantZone>
)
