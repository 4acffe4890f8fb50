/*
 * Registers one shared Koin instance of each repository and of SyncManager, plus the terminal DAO
 * taken from AppDatabase. Each constructor argument is resolved by type through get(). Every type
 * a constructor asks for must therefore be declared in some loaded module, or resolution fails
 * when that singleton is first requested.
 */
package com.wellevan.aurawaiter.di

import com.wellevan.aurawaiter.data.SyncManager
import com.wellevan.aurawaiter.data.repository.AuthRepository
import com.wellevan.aurawaiter.data.repository.ProductCategoriesRepository
import com.wellevan.aurawaiter.data.repository.ProductsRepository
import com.wellevan.aurawaiter.data.repository.ReceiptsRepository
import com.wellevan.aurawaiter.data.repository.RestaurantRepository
import com.wellevan.aurawaiter.data.repository.TableRepository
import com.wellevan.aurawaiter.data.repository.TemporaryReceiptRepository
import com.wellevan.aurawaiter.data.repository.TerminalRepository
import com.wellevan.aurawaiter.db.AppDatabase
import com.wellevan.aurawaiter.db.dao.TerminalDao
import org.koin.dsl.module

/**
 * Repositories and managers as singletons, with the DAOs that databaseModule does not provide.
 */
val repositoryModule = module {
    // A singleton, so get<TerminalDao>() anywhere resolves to the DAO of the AppDatabase that Koin
    // supplies.
    single<TerminalDao> { get<AppDatabase>().terminalDao() }

    single { AuthRepository(get(), get(), get()) }
    single { RestaurantRepository(get(), get(), get()) }
    single { TerminalRepository(get(), get()) }
    single { ReceiptsRepository(get(), get(), get(), get()) }
    single { TemporaryReceiptRepository(get(), get()) }
    single { ProductsRepository(get(), get()) }
    single { ProductCategoriesRepository(get(), get()) }
    single { TableRepository(get(), get()) }
    single { SyncManager(get(), get(), get(), get()) }
}
