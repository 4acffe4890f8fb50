/*
 * Exposes the product categories of the currently selected restaurant from the local database as
 * observable data.
 */
package com.wellevan.aurawaiter.data.repository

import androidx.lifecycle.LiveData
import com.wellevan.aurawaiter.data.SharedPreferencesManager
import com.wellevan.aurawaiter.db.dao.ProductCategoryDao
import com.wellevan.aurawaiter.db.entities.ProductCategory

class ProductCategoriesRepository(
    private val sharedPreferencesManager: SharedPreferencesManager,
    private val productCategoryDao: ProductCategoryDao
) {
    fun getProductCategoriesLiveData(): LiveData<List<ProductCategory>> {
        // The restaurant id is read once, when this method is called, so a later change of
        // selection needs a new call.
        return productCategoryDao.getProductCategoriesLiveData(sharedPreferencesManager.getSelectedRestaurantGuid())
    }
}
