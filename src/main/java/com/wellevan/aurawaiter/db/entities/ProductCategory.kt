/*
 * Room entity for a product category, keyed by an integer id, whose photo may be null.
 */
package com.wellevan.aurawaiter.db.entities

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
    tableName = "categories", indices = [
        Index(value = ["id"])
    ]
)
/**
 * Products refer to this id through their categoryId column.
 */
class ProductCategory (
    @PrimaryKey
    var id: Int,
    val title: String,
    val photo: String?,
    val restaurantGuid: String
) {
}
