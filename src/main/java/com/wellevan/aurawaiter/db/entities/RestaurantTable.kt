/*
 * Room entity for a restaurant table, keyed by tableGuid and optionally placed in a zone, with an
 * index for lookup by zone.
 */
package com.wellevan.aurawaiter.db.entities

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
    tableName = "restaurant_tables",
    indices = [
        Index("tableGuid", unique = true),
        Index(value = ["zoneGuid"])
    ]
)
/**
 * ReceiptWithProducts matches receipts to this row through tableGuid.
 */
class RestaurantTable(
    @PrimaryKey
    val tableGuid: String,
    val title: String,
    val zoneGuid: String?,
    val restaurantGuid: String
)
