/*
 * Reads products from the local database: a live list scoped to the selected restaurant, plus
 * one-shot suspend queries by category or title.
 */
package com.wellevan.aurawaiter.data.repository

import androidx.lifecycle.LiveData
import com.wellevan.aurawaiter.data.SharedPreferencesManager
import com.wellevan.aurawaiter.db.dao.ProductDao
import com.wellevan.aurawaiter.db.entities.Product

class ProductsRepository(
    private val sharedPreferencesManager: SharedPreferencesManager,
    private val productDao: ProductDao
) {
    fun getProductsLiveData(): LiveData<List<Product>> {
        return productDao.getProductsLiveData(sharedPreferencesManager.getSelectedRestaurantGuid())
    }

    /**
     * Unlike the live list, this lookup and the title search take no restaurant id, so any scoping
     * is left to the DAO query.
     */
    suspend fun getProductsForCategory(categoryId: Int): List<Product> {
        return productDao.getProductsInCategory(categoryId)
    }

    suspend fun getProductsByTitle(search: String): List<Product> {
        return productDao.getProductsByTitle(search)
    }
}
