/*
 * Declares Retrofit suspend endpoints for authentication, code checking, and requesting, verifying
 * and registering by SMS. Only checkCode sends an Authorization header; the other calls carry a
 * request body.
 */
package com.wellevan.aurawaiter.api

import com.wellevan.aurawaiter.api.requests.AuthRequest
import com.wellevan.aurawaiter.api.requests.SmsRegisterRequest
import com.wellevan.aurawaiter.api.requests.SmsRequest
import com.wellevan.aurawaiter.api.requests.SmsVerifyRequest
import com.wellevan.aurawaiter.api.responses.ApiResponse
import com.wellevan.aurawaiter.api.responses.AuthResponse
import com.wellevan.aurawaiter.api.responses.SmsRegisterResponse
import com.wellevan.aurawaiter.api.responses.SmsResponse
import com.wellevan.aurawaiter.api.responses.SmsVerifyResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST

interface AuthWebservice {

    @POST("authenticate")
    suspend fun authenticate(@Body request: AuthRequest): ApiResponse<AuthResponse>

    @GET("check_code")
    suspend fun checkCode(@Header("Authorization") token: String): ApiResponse<AuthResponse>

    /**
     * Unlike the other calls, the reply is a bare SmsResponse, not wrapped in ApiResponse.
     */
    @POST("sms")
    suspend fun requestSms(@Body request: SmsRequest): SmsResponse

    /**
     * Shares the authenticate path with authenticate, but sends an SmsVerifyRequest body and
     * expects an SmsVerifyResponse.
     */
    @POST("authenticate")
    suspend fun verifySms(@Body request: SmsVerifyRequest): ApiResponse<SmsVerifyResponse>

    @POST("register")
    suspend fun registerViaSms(@Body request: SmsRegisterRequest): ApiResponse<SmsRegisterResponse>

}
