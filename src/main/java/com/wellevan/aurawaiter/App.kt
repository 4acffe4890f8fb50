/*
 * Starts the application by loading Koin dependency injection with the network, database and
 * repository modules, then initializes Stetho with default settings.
 */
package com.wellevan.aurawaiter

import android.app.Application
import com.wellevan.aurawaiter.di.databaseModule
import com.wellevan.aurawaiter.di.networkModule
import com.wellevan.aurawaiter.di.repositoryModule
import com.facebook.stetho.Stetho
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

class App : Application() {

    override fun onCreate() {
        super.onCreate()

        //Load DI-Modules
        startKoin {
            // Binds this Application as the Android context that the Koin modules can resolve.
            androidContext(this@App)
            modules(
                listOf(
                    networkModule,
                    databaseModule,
                    repositoryModule
                )
            )
        }

        Stetho.initializeWithDefaults(this)
    }

}
