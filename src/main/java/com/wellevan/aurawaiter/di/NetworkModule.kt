/*
 * Registers the app's networking objects with Koin as singletons. Two OkHttp clients are kept
 * apart by name: "rest" backs Retrofit, and "websocket" goes only to WebsocketManager. One Gson
 * instance serves as Retrofit's JSON converter. The Retrofit builder is registered unbuilt, and
 * each web service builds its own Retrofit from it with the same base URL.
 */
package com.wellevan.aurawaiter.di

import com.wellevan.aurawaiter.BuildConfig
import com.wellevan.aurawaiter.api.ApiWebservice
import com.wellevan.aurawaiter.api.AuthWebservice
import com.wellevan.aurawaiter.data.EchoManager
import com.wellevan.aurawaiter.data.WebsocketManager
import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import okhttp3.Dispatcher
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

val networkModule = module {
    single(named("rest")) {
        val okHttpClientBuilder = OkHttpClient.Builder()

        val dispatcher = Dispatcher()
        // OkHttp lets only one queued (async) call run at a time on this client; later calls wait
        // in the dispatcher.
        dispatcher.maxRequests = 1
        okHttpClientBuilder
            .dispatcher(dispatcher)
            .readTimeout(1, TimeUnit.MINUTES)
            .writeTimeout(1, TimeUnit.MINUTES)

        // Only debug builds log full request and response bodies, auth payloads included.
        val httpLoggingInterceptor = HttpLoggingInterceptor().apply {
            level = if (BuildConfig.DEBUG) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
        }
        okHttpClientBuilder.addInterceptor(httpLoggingInterceptor).build()
    }

    single(named("websocket")) {
        val okHttpClientBuilder = OkHttpClient.Builder()

        val httpLoggingInterceptor = HttpLoggingInterceptor().apply {
            // Unlike the "rest" client, this one logs bodies in every build type.
            level = HttpLoggingInterceptor.Level.BODY
        }
        okHttpClientBuilder
            .addInterceptor(httpLoggingInterceptor)
            .retryOnConnectionFailure(true)
            .build()
    }

    single {
        val builder = GsonBuilder()
        // A Kotlin field such as tableNumber maps to the JSON key table_number, both ways.
        builder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
        builder.create()
    }

    single {
        // This builder is one shared mutable instance, and both web services call baseUrl on it.
        Retrofit.Builder()
            .client(get(named("rest")))
            .addConverterFactory(GsonConverterFactory.create(get()))
    }

    single {
        get<Retrofit.Builder>()
            .baseUrl(BuildConfig.API_URL + "api/waiter/")
            .build()
            .create(AuthWebservice::class.java)
    }

    single {
        get<Retrofit.Builder>()
            .baseUrl(BuildConfig.API_URL + "api/waiter/")
            .build()
            .create(ApiWebservice::class.java)
    }

    single {
        EchoManager(get(), get())
    }

    single {
        // The "websocket" qualifier supplies the client with connection retry, not the
        // single-request "rest" client.
        WebsocketManager(get(), get(), get(named("websocket")))
    }
}
