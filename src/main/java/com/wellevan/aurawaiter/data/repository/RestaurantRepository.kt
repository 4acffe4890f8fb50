package com.wellevan.aurawaiter.data.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import com.wellevan.aurawaiter.data.SharedPreferencesManager
import com.wellevan.aurawaiter.db.AppDatabase
import com.wellevan.aurawaiter.db.entities.Restaurant
import com.wellevan.aurawaiter.util.toDbProduct
import com.wellevan.aurawaiter.util.toDbProductCategory
import com.wellevan.aurawaiter.util.toDbReceiptRequest
import com.wellevan.aurawaiter.util.toDbRestaurant
import com.wellevan.aurawaiter.util.toDbTable
import com.wellevan.aurawaiter.util.toDbTerminal
import com.wellevan.aurawaiter.util.toDbZone
import com.wellevan.aurawaiter.api.model.Restaurant as ApiRestaurant

class RestaurantRepository(
    private val db: AppDatabase,
    private val sharedPreferencesManager: SharedPreferencesManager,
    private val terminalRepository: TerminalRepository
) {
    /**
     * Each read returns the DAO's LiveData; no copy or filtering is done here.
     */
    val restaurantsLiveData: LiveData<List<Restaurant>>
        get() = db.restaurantDao().getRestaurantsLiveData()
    /**
     * The selected restaurant GUID is read once per property access, so a later selection change
     * needs the property read again to get a new LiveData.
     */
    val currentRestaurantTitleLiveData: LiveData<String>
        get() = Transformations.map(
            db.restaurantDao()
                .getRestaurant(sharedPreferencesManager.getSelectedRestaurantGuid())
        ) { restaurant -> restaurant.title }
    val currentRestaurantLiveData: LiveData<Restaurant>
        get() = db.restaurantDao().getRestaurant(sharedPreferencesManager.getSelectedRestaurantGuid())

    /**
     * Stores the restaurants with their terminals, products, categories, receipts, tables and
     * zones; nothing here wraps them in a single transaction, so a failure midway leaves earlier
     * parts stored.
     */
    suspend fun saveRestaurantsData(restaurants: List<ApiRestaurant>) {
        // Each update deletes the rows missing from its list, so it gets the lists of all
        // restaurants at once; products come before the receipts whose lines refer to them.
        db.terminalDao().updateTerminals(restaurants.flatMap { it.terminals }.map { it.toDbTerminal() })
        db.productDao().updateProducts(restaurants.flatMap { it.products }.map { it.toDbProduct() })
        db.productCategoryDao()
            .updateProductCategories(restaurants.flatMap { it.productCategories }.map { it.toDbProductCategory() })
        db.restaurantTableDao()
            .updateRestaurantTables(restaurants.flatMap { it.tables }.map { it.toDbTable() })
        db.restaurantTableDao()
            .updateRestaurantZones(restaurants.flatMap { it.zones }.map { it.toDbZone() })
        restaurants.forEach { apiRestaurant ->
            db.restaurantDao().insertRestaurant(apiRestaurant.toDbRestaurant())
            // Receipts go through a sync call rather than an update, unlike the other child lists.
            db.receiptDao().syncReceiptRequests(apiRestaurant.receipts.map { it.toDbReceiptRequest() })
        }
    }

    /**
     * The restaurant is stored as current before its terminals are looked up.
     */
    suspend fun setCurrentRestaurant(restaurant: Restaurant) {
        sharedPreferencesManager.setCurrentRestaurant(restaurant.restaurantGuid)

        val restaurantTerminals =
            terminalRepository.getRestaurantTerminals(restaurant.restaurantGuid)
        // A restaurant with exactly one terminal gets that terminal selected as well
        if (restaurantTerminals.size != 1) {
            // With zero or several terminals only the restaurant is stored again and no terminal
            // is chosen.
            sharedPreferencesManager.setCurrentRestaurant(restaurant.restaurantGuid)
        } else {
            sharedPreferencesManager.setCurrentTerminal(
                restaurant.restaurantGuid,
                restaurantTerminals[0].terminalGuid
            )
        }
    }
}
