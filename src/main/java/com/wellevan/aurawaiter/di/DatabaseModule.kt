/*
 * Registers a Koin module of singletons: one Room database, the app-private SharedPreferences, a
 * manager over them, and four DAOs. Koin creates each on first request and reuses it afterwards.
 */
package com.wellevan.aurawaiter.di

import android.content.Context
import android.content.SharedPreferences
import androidx.room.Room
import com.wellevan.aurawaiter.data.SharedPreferencesManager
import com.wellevan.aurawaiter.db.AppDatabase
import com.wellevan.aurawaiter.db.dao.ProductCategoryDao
import com.wellevan.aurawaiter.db.dao.ProductDao
import com.wellevan.aurawaiter.db.dao.ReceiptDao
import com.wellevan.aurawaiter.db.dao.RestaurantTableDao
import com.wellevan.aurawaiter.util.DB_TITLE
import com.wellevan.aurawaiter.util.SHARED_PREFERENCES_TITLE
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val databaseModule = module {
    single<AppDatabase> {
        Room.databaseBuilder(androidContext(), AppDatabase::class.java, DB_TITLE).build()
    }

    single<SharedPreferences> {
        androidContext().getSharedPreferences(SHARED_PREFERENCES_TITLE, Context.MODE_PRIVATE)
    }

    single<SharedPreferencesManager> {
        // Wraps the SharedPreferences single above, so every injected consumer shares one
        // preferences object.
        SharedPreferencesManager(get<SharedPreferences>())
    }

    // Each DAO binding resolves the single AppDatabase, so all four DAOs work on the same database
    // instance.
    single<ReceiptDao> { get<AppDatabase>().receiptDao() }
    single<ProductDao> { get<AppDatabase>().productDao() }
    single<ProductCategoryDao> { get<AppDatabase>().productCategoryDao() }
    single<RestaurantTableDao> { get<AppDatabase>().restaurantTableDao() }
}
