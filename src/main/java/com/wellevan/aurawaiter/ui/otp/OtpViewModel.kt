/*
 * Holds the phone number for the OTP screen and passes each entered code to the auth repository
 * off the main thread, returning the result as live data.
 */
package com.wellevan.aurawaiter.ui.otp

import androidx.lifecycle.LiveData
import com.wellevan.aurawaiter.data.entity.RegistrationStatus
import com.wellevan.aurawaiter.data.repository.AuthRepository
import com.wellevan.aurawaiter.ui.base.BaseViewModel
import com.wellevan.aurawaiter.util.Resource
import org.koin.core.inject

class OtpViewModel : BaseViewModel() {

    /**
     * Must be assigned before the verify block runs, or reading it throws.
     */
    lateinit var phoneNumber: String

    private val authRepository: AuthRepository by inject()

    /**
     * Verifies [code] for [phoneNumber] in the background.
     */
    fun verify(code: String): LiveData<Resource<RegistrationStatus>> = backgroundLiveData {
        authRepository.verifyOtp(phoneNumber, code)
    }

}
