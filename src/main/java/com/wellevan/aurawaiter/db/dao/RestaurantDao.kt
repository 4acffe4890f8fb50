/*
 * Mirrors a server list of restaurants into the restaurants table and offers plain and LiveData
 * reads. Rows are keyed by restaurantGuid, which updateRestaurants uses to choose between delete,
 * update and insert.
 */
package com.wellevan.aurawaiter.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.wellevan.aurawaiter.db.entities.Restaurant

/**
 * Defines database interactions for Restaurant entities
 *
 * @see Restaurant
 */
@Dao
interface RestaurantDao {
    @Query("SELECT * FROM restaurants")
    fun getRestaurants(): List<Restaurant>

    @Query("SELECT * FROM restaurants")
    fun getRestaurantsLiveData(): LiveData<List<Restaurant>>

    @Query("SELECT * FROM restaurants WHERE restaurantGuid = :restaurantGuid")
    fun getRestaurant(restaurantGuid: String): LiveData<Restaurant>

    @Query("SELECT COUNT(restaurantGuid) FROM restaurants WHERE restaurantGuid =:restaurantGuid")
    fun checkIfRestaurantStored(restaurantGuid: String): Int

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertRestaurant(restaurant: Restaurant)

    @Update
    fun updateRestaurant(restaurant: Restaurant)

    @Delete
    fun deleteRestaurant(restaurant: Restaurant)

    /**
     * With stored A and B and incoming B and C, A is deleted, B updated and C inserted; an empty
     * list deletes every stored restaurant. As one transaction, a failure rolls back the deletes
     * as well.
     */
    @Transaction
    fun updateRestaurants(restaurants: List<Restaurant>) {
        // Delete restaurants not included in the given list
        for (i in getRestaurants()) {
            if (restaurants.none { it.restaurantGuid == i.restaurantGuid }) {
                deleteRestaurant(i)
            }
        }
        // Update/insert restaurants
        for (i in restaurants) {
            if (checkIfRestaurantStored(i.restaurantGuid) > 0) {
                updateRestaurant(i)
            } else {
                insertRestaurant(i)
            }
        }
    }
}
