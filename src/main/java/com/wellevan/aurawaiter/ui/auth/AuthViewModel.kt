/*
 * Exposes an SMS code request to the UI, running the repository call on the IO dispatcher and
 * reporting loading, success or error through LiveData.
 */
package com.wellevan.aurawaiter.ui.auth

import androidx.lifecycle.LiveData
import com.wellevan.aurawaiter.api.responses.SmsResponse
import com.wellevan.aurawaiter.data.repository.AuthRepository
import com.wellevan.aurawaiter.ui.base.BaseViewModel
import com.wellevan.aurawaiter.util.Resource
import org.koin.core.inject

class AuthViewModel : BaseViewModel() {

    private val authRepository: AuthRepository by inject()

    /**
     * Each call builds a new LiveData, so observers of an earlier request never see this one.
     */
    fun requestSms(phoneNumber: String): LiveData<Resource<SmsResponse>> = backgroundLiveData {
        authRepository.requestOtp(phoneNumber)
    }
}
