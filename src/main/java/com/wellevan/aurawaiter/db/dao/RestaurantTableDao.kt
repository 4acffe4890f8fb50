package com.wellevan.aurawaiter.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.wellevan.aurawaiter.db.entities.RestaurantTable
import com.wellevan.aurawaiter.db.entities.RestaurantZone

/**
 * Defines database interactions to RestaurantTable and RestaurantZone entities
 *
 * @see RestaurantTable
 * @see RestaurantZone
 */
@Dao
interface RestaurantTableDao {
    @Query("SELECT * FROM tables")
    fun getRestaurantTables(): List<RestaurantTable>

    @Query("SELECT * FROM tables WHERE restaurant_guid = :restaurantGuid")
    fun getRestaurantTablesLiveData(restaurantGuid: String): LiveData<List<RestaurantTable>>

    @Query("SELECT * FROM zones")
    fun getRestaurantZones(): List<RestaurantZone>


    @Query("SELECT * FROM zones WHERE restaurant_guid = :restaurantGuid")
    fun getRestaurantZonesLiveData(restaurantGuid: String): LiveData<List<RestaurantZone>>


    /**
     * Both queries select by zone guid; the LiveData one refreshes on any change to the tables
     * table.
     */
    @Query("SELECT * FROM tables WHERE zone_guid = :zoneGuid")
    fun getZoneTablesLiveData(zoneGuid: String): LiveData<List<RestaurantTable>>

    @Query("SELECT * FROM tables WHERE zone_guid = :zoneGuid")
    suspend fun getZoneTables(zoneGuid: String): List<RestaurantTable>

    /**
     * The result is non-null, so a guid with no row cannot be returned as a table.
     */
    @Query("SELECT * FROM tables WHERE tableGuid = :tableGuid")
    suspend fun getTable(tableGuid: String): RestaurantTable


    @Query("SELECT COUNT(tableGuid) FROM tables WHERE tableGuid =:tableGuid")
    fun checkIfRestaurantTableExists(tableGuid: String): Int


    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertRestaurantTable(table: RestaurantTable)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertRestaurantZone(zone: RestaurantZone)


    @Update
    fun updateRestaurantTable(table: RestaurantTable)


    @Delete
    fun deleteRestaurantTable(table: RestaurantTable)

    @Delete
    fun deleteRestaurantZone(zone: RestaurantZone)

    @Query("DELETE FROM tables")
    fun deleteAllRestaurantTables()

    @Query("DELETE FROM zones")
    fun deleteAllRestaurantZones()


    /**
     * Update restaurant tables in the database.
     *
     * Removes deleted tables, updates existing entties and inserts new tables.
     *
     * @param tables
     */
    @Transaction
    fun updateRestaurantTables(tables: List<RestaurantTable>) {
        // Delete restaurant tables not included in the given list
        for (i in getRestaurantTables()) {
            // Tables are matched by guid across all restaurants, so a list for one restaurant
            // deletes the tables of every other.
            if (tables.none { it.tableGuid == i.tableGuid }) {
                deleteRestaurantTable(i)
            }
        }
        // Update/insert restaurant tables
        for (i in tables) {
            // Update keeps the existing row in place; only unknown guids are inserted.
            if (checkIfRestaurantTableExists(i.tableGuid) > 0) {
                updateRestaurantTable(i)
            } else {
                insertRestaurantTable(i)
            }
        }
    }


    /**
     * Update restaurant zones in the database.
     *
     * Removes deleted zones, updates existing entties and inserts new zones.
     *
     * @param zones
     */
    @Transaction
    fun updateRestaurantZones(zones: List<RestaurantZone>) {
        for (i in getRestaurantZones()) {
            // Zones are matched by guid across all restaurants; an empty list deletes every zone.
            if (zones.none { it.zoneGuid == i.zoneGuid }) {
                deleteRestaurantZone(i)
            }
        }
        // Insert with REPLACE covers both new and existing zones
        for (i in zones) {
            // Unlike tables, zones skip the existence check and rely on REPLACE, which deletes and
            // reinserts a conflicting row.
            insertRestaurantZone(i)
        }
    }
}
