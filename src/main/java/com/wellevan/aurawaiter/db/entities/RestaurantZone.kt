/*
 * Room entity for a zone within a restaurant, keyed by zoneGuid, which tables reference through
 * their zoneGuid.
 */
package com.wellevan.aurawaiter.db.entities

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(tableName = "restaurant_zones",
    indices = [Index("zoneGuid", unique = true)]
)
class RestaurantZone(@PrimaryKey val zoneGuid: String, val title: String, val restaurantGuid: String)
