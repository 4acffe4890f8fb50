/*
 * Runs phone sign-in in three server calls: request an SMS code, verify it, and register with that
 * same code when no account exists. Verification and registration both store the returned token
 * and user info in shared preferences, so later code sees a signed-in user. Verification also
 * passes the restaurant list to the restaurant repository. The status that verifyOtp returns tells
 * the caller whether register is still needed.
 */
package com.wellevan.aurawaiter.data.repository

import com.wellevan.aurawaiter.api.AuthWebservice
import com.wellevan.aurawaiter.api.requests.SmsRegisterRequest
import com.wellevan.aurawaiter.api.requests.SmsRequest
import com.wellevan.aurawaiter.api.requests.SmsVerifyRequest
import com.wellevan.aurawaiter.api.responses.SmsResponse
import com.wellevan.aurawaiter.data.SharedPreferencesManager
import com.wellevan.aurawaiter.data.entity.RegistrationStatus

class AuthRepository(
    private val restaurantRepository: RestaurantRepository,
    private val api: AuthWebservice,
    private val sharedPreferencesManager: SharedPreferencesManager
) {
    suspend fun requestOtp(phoneNumber: String): SmsResponse {
        return api.requestSms(SmsRequest(phoneNumber))
    }

    suspend fun verifyOtp(phoneNumber: String, code: String): RegistrationStatus {
        val result = api.verifySms(SmsVerifyRequest(phoneNumber, code))
        val data = result.data

        // Nothing is saved for an unknown account, so the stored session stays as it was until
        // register succeeds.
        return if (data.accountExists) {
            sharedPreferencesManager.saveToken(data.token)
            sharedPreferencesManager.saveUserInfo(data.userInfo)
            restaurantRepository.saveRestaurantsData(data.restaurants)
            RegistrationStatus.REGISTERED
        } else {
            RegistrationStatus.UNREGISTERED
        }
    }

    suspend fun register(
            firstName: String,
            lastName: String?,
            sex: String?,
            birthday: String?,
            phoneNumber: String,
            otp: String
    ): RegistrationStatus {
        // The OTP is sent again together with the profile fields, and the optional fields pass
        // through as null.
        val result = api.registerViaSms(SmsRegisterRequest(phoneNumber, otp, firstName, lastName, sex, birthday))
        val data = result.data

        sharedPreferencesManager.saveToken(data.token)
        sharedPreferencesManager.saveUserInfo(data.userInfo)
        return RegistrationStatus.REGISTERED
    }
}
