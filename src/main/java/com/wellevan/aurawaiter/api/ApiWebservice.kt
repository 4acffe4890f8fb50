/*
 * Declares Retrofit suspend endpoints for fetching data, posting sync requests and posting a
 * receipt. Each call sends the given token as the Authorization header, and each reply is wrapped
 * in ApiResponse with its own payload type.
 */
package com.wellevan.aurawaiter.api

import com.wellevan.aurawaiter.api.requests.SyncRequest
import com.wellevan.aurawaiter.api.requests.model.RequestReceiptRequest
import com.wellevan.aurawaiter.api.responses.ApiResponse
import com.wellevan.aurawaiter.api.responses.DataResponse
import com.wellevan.aurawaiter.api.responses.ReceiptResponse
import com.wellevan.aurawaiter.api.responses.SyncResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST

interface ApiWebservice {

    @GET("data")
    suspend fun getData(@Header("Authorization") token: String): ApiResponse<DataResponse>

    @POST("sync_requests")
    suspend fun syncRequests(
        @Header("Authorization") token: String,
        @Body body: SyncRequest
    ): ApiResponse<SyncResponse>

    /**
     * Posts to the receipt path and expects a ReceiptResponse payload.
     */
    @POST("receipt")
    suspend fun syncReceipt(
        @Header("Authorization") token: String,
        @Body body: RequestReceiptRequest
    ): ApiResponse<ReceiptResponse>

}
