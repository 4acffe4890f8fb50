package com.wellevan.aurawaiter.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.wellevan.aurawaiter.db.entities.Product

/**
 * Defines database interactions for product entities
 *
 * @see Product
 */
@Dao
interface ProductDao {
    @Query("SELECT * FROM products")
    fun getProducts(): List<Product>

    @Query("SELECT * FROM products WHERE restaurant_guid = :restaurantGuid")
    fun getProductsLiveData(restaurantGuid: String): LiveData<List<Product>>

    @Query("SELECT * FROM products")
    fun getProductsLiveData(): LiveData<List<Product>>

    @Query("SELECT COUNT(id) FROM products WHERE id =:productId")
    fun checkIfProductExists(productId: Int): Int

    /**
     * Stop-listed products are excluded by comparing with 1, so any other value counts as
     * available.
     */
    @Query("SELECT * FROM products WHERE isInStopList != 1 AND idCategory = :categoryId")
    suspend fun getProductsInCategory(categoryId: Int): List<Product>

    /**
     * A title containing % or _ is treated as a LIKE wildcard, and an empty title matches every
     * product not in the stop list.
     */
    @Query("SELECT * FROM products WHERE name LIKE '%' || :title || '%' AND isInStopList != 1")
    suspend fun getProductsByTitle(title: String): List<Product>

    @Query("SELECT * FROM products WHERE products.id = :productId")
    suspend fun getProduct(productId: Int): Product

    @Delete
    fun deleteProduct(product: Product)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertProduct(product: Product)

    @Update
    fun updateProduct(product: Product)

    @Query("DELETE FROM products")
    fun deleteAllProducts()

    /**
     * Updates products in the database.
     *
     * Deletes removed products from the database,
     * then updates existing product entities,
     * and finally inserts new products.
     * @param products product entities to be updated
     *
     * @see Product
     */
    @Transaction
    fun updateProducts(products: List<Product>) {
        // Delete products that are not in the given list
        for (i in getProducts()) {
            // Products whose id is absent from the list are deleted; an empty list clears the
            // table.
            if (products.none { it.id == i.id }) {
                deleteProduct(i)
            }
        }
        for (i in products) {
            // A count above zero means the id is stored, so the row is updated rather than
            // replaced.
            if (checkIfProductExists(i.id) > 0) {
                updateProduct(i)
            } else {
                insertProduct(i)
            }
        }
    }
}
