/*
 * Room entity for a restaurant, keyed by its guid, where only the logo may be null.
 */
package com.wellevan.aurawaiter.db.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(
    tableName = "restaurants"
)
class Restaurant (
    @PrimaryKey
    var restaurantGuid: String,
    var title: String,
    var logo: String?,
    var pin: String,
    var productsLocked: Boolean
) {
}
