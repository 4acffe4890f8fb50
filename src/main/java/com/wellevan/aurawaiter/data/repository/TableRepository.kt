/*
 * Reads tables and zones through the table DAO, scoping the LiveData streams to the restaurant
 * saved as selected in preferences and looking up a zone's tables directly.
 */
package com.wellevan.aurawaiter.data.repository

import androidx.lifecycle.LiveData
import com.wellevan.aurawaiter.data.SharedPreferencesManager
import com.wellevan.aurawaiter.db.dao.RestaurantTableDao
import com.wellevan.aurawaiter.db.entities.RestaurantTable
import com.wellevan.aurawaiter.db.entities.RestaurantZone

class TableRepository(
    private val dao: RestaurantTableDao,
    private val prefs: SharedPreferencesManager
) {

    /**
     * Each access reads the selected guid anew and returns a fresh LiveData, so observers attached
     * earlier keep the previous restaurant's tables.
     */
    val tablesLiveData: LiveData<List<RestaurantTable>>
        get() = dao.getRestaurantTablesLiveData(prefs.getSelectedRestaurantGuid())

    val zonesLiveData: LiveData<List<RestaurantZone>>
        get() = dao.getRestaurantZonesLiveData(prefs.getSelectedRestaurantGuid())

    suspend fun getZoneTables(zoneGuid: String): List<RestaurantTable> = dao.getZoneTables(zoneGuid)
}
