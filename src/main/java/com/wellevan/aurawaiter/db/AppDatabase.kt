/*
 * Ties Room's generated DAO implementations to one database of categories, products, terminals,
 * receipts with their product lines, zones, tables and restaurants. Callers get each DAO from the
 * abstract getters, whose bodies Room generates. clearDatabase walks several of those DAOs to
 * empty local data.
 */
package com.wellevan.aurawaiter.db

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.wellevan.aurawaiter.db.dao.ProductCategoryDao
import com.wellevan.aurawaiter.db.dao.ProductDao
import com.wellevan.aurawaiter.db.dao.ReceiptDao
import com.wellevan.aurawaiter.db.dao.RestaurantDao
import com.wellevan.aurawaiter.db.dao.RestaurantTableDao
import com.wellevan.aurawaiter.db.dao.TerminalDao
import com.wellevan.aurawaiter.db.entities.InternalReceiptProduct
import com.wellevan.aurawaiter.db.entities.Product
import com.wellevan.aurawaiter.db.entities.ProductCategory
import com.wellevan.aurawaiter.db.entities.Receipt
import com.wellevan.aurawaiter.db.entities.Restaurant
import com.wellevan.aurawaiter.db.entities.RestaurantTable
import com.wellevan.aurawaiter.db.entities.RestaurantZone
import com.wellevan.aurawaiter.db.entities.Terminal

/**
 * Defines the Database configuration.
 *
 * Autogenerates database access code at compile-time
 *
 * Column types Room cannot store directly are mapped through AppConverters, so a new such field
 * needs a converter there.
 *
 * @see RoomDatabase
 */
@Database(
    entities = [ProductCategory::class, Product::class, Terminal::class, Receipt::class, InternalReceiptProduct::class, RestaurantZone::class, RestaurantTable::class, Restaurant::class],
    version = 1
)
@TypeConverters(AppConverters::class)
abstract class AppDatabase : RoomDatabase() {
    abstract fun productCategoryDao(): ProductCategoryDao

    abstract fun receiptDao(): ReceiptDao

    abstract fun restaurantTableDao(): RestaurantTableDao

    abstract fun restaurantDao(): RestaurantDao

    abstract fun productDao(): ProductDao

    abstract fun terminalDao(): TerminalDao

    /**
     * Runs each delete as its own statement, not inside one transaction, so a failure partway
     * leaves the earlier tables already empty. Receipt rows and restaurants are not part of this
     * sweep; the receipt side is touched only through deleteAllReceiptRequestProducts. Every call
     * blocks, so this belongs off the main thread, which Room enforces by default.
     */
    fun clearDatabase() {
        productCategoryDao().deleteAllProductCategories()
        productDao().deleteAllProducts()

        terminalDao().deleteAllTerminals()

        receiptDao().deleteAllReceiptRequestProducts()

        restaurantTableDao().deleteAllRestaurantTables()
        restaurantTableDao().deleteAllRestaurantZones()
    }
}
