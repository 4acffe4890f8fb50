package com.wellevan.aurawaiter.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.wellevan.aurawaiter.db.entities.ProductCategory

/**
 * Defines database interactions for product categories
 *
 * @see ProductCategory
 */
@Dao
interface ProductCategoryDao {
    @Query("SELECT * FROM product_categories")
    fun getProductCategories(): List<ProductCategory>

    /**
     * LiveData re-emits whenever the product_categories table changes, whatever the restaurant.
     */
    @Query("SELECT * FROM product_categories WHERE restaurant_guid = :restaurantGuid")
    fun getProductCategoriesLiveData(restaurantGuid: String): LiveData<List<ProductCategory>>

    @Query("SELECT * FROM product_categories")
    fun getProductCategoriesLiveData(): LiveData<List<ProductCategory>>

    @Query("SELECT * FROM product_categories WHERE id =:categoryId")
    fun getProductCategoryLiveData(categoryId: Int): LiveData<ProductCategory>

    /**
     * REPLACE here applies to a unique constraint clash during the update, not to missing rows,
     * which are left unchanged.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateProductCategory(category: ProductCategory)

    @Delete
    fun deleteProductCategory(category: ProductCategory)

    @Query("SELECT COUNT(id) FROM product_categories WHERE id =:categoryId")
    fun checkIfProductCategoryExists(categoryId: Int): Int

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertProductCategory(category: ProductCategory)

    @Query("DELETE FROM product_categories")
    fun deleteAllProductCategories()

    /**
     * Updates product categories in the database.
     *
     * Deletes removed product categories from the database,
     * then updates existing product categories,
     * and finally inserts new product categories.
     * @param categories product categories to be updated
     */
    @Transaction
    fun updateProductCategories(categories: List<ProductCategory>) {
        // Delete product categories that are not in the given list
        for (i in getProductCategories()) {
            // Matching is by id only; an empty list deletes every stored category.
            if (categories.none { it.id == i.id }) {
                deleteProductCategory(i)
            }
        }
        for (i in categories) {
            // Existence is checked per row, so each category costs one extra query; the id decides
            // update versus insert.
            if (checkIfProductCategoryExists(i.id) > 0) {
                updateProductCategory(i)
            } else {
                insertProductCategory(i)
            }
        }
    }
}
