/*
 * Room entity for a terminal, keyed by terminalGuid, which receipts store in their terminalGuid
 * column.
 */
package com.wellevan.aurawaiter.db.entities

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
    tableName = "terminals",
    indices = [
        Index("terminalGuid", unique = true)
    ]
)
class Terminal (
    @PrimaryKey
    val terminalGuid: String,
    val title: String,
    val restaurantGuid: String
) {
}
