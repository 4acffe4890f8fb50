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
        get() = db.restaurantDao().restaurantsLiveData
    /**
     * The selected restaurant GUID is read once per property access, so a later selection change
     * needs the property read again to get a new LiveData.
     */
    val currentRestaurantTitleLiveData: LiveData<String>
        get() = Transformations.map(
            db.restaurantDao()
                .getRestaurant(sharedPreferencesManager.selectedRestaurantGuid)
        ) { obj -> obj.title }
    val currentRestaurantLiveData: LiveData<Restaurant>
        get() = db.restaurantDao().getRestaurant(sharedPreferencesManager.selectedRestaurantGuid)

    /**
     * Restaurants are saved one after another with their terminals, products, categories,
     * receipts, tables and zones; nothing here wraps them in a single transaction, so a failure
     * midway leaves earlier restaurants stored.
     */
    suspend fun saveRestaurantsData(restaurants: List<ApiRestaurant>) {
        restaurants.forEach { apiRestaurant ->
            db.restaurantDao().insertRestaurant(apiRestaurant.toDbRestaurant())

            db.terminalDao().updateTerminals(apiRestaurant.terminals.map { it.toDbTerminal() })
            db.productDao().updateProducts(apiRestaurant.products.map { it.toDbProduct() })
            db.productCategoryDao()
                .updateProductCategories(apiRestaurant.productCategories.map { it.toDbProductCategory() })
            // Receipts go through a sync call rather than an update, unlike the other child lists.
            db.receiptDao().syncReceiptRequests(apiRestaurant.receipts.map { it.toDbReceiptRequest() })
            db.restaurantTableDao()
                .updateRestaurantTables(apiRestaurant.tables.map { it.toDbTable() })
            db.restaurantTableDao()
                .updateRestaurantZones(apiRestaurant.zones.map { it.toDbZone() })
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
