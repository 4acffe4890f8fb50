/*
 * Holds the phone number and one-time code for a registration and runs the register call in the
 * background, returning LiveData that reports its Resource result.
 */
package com.wellevan.aurawaiter.ui.register

import androidx.lifecycle.LiveData

import com.wellevan.aurawaiter.data.entity.RegistrationStatus
import com.wellevan.aurawaiter.data.repository.AuthRepository
import com.wellevan.aurawaiter.ui.base.BaseViewModel
import com.wellevan.aurawaiter.util.Resource

import org.koin.core.inject

class RegisterViewModel : BaseViewModel() {
  lateinit var phoneNumber: String
  lateinit var otp: String

  private val authRepository: AuthRepository by inject()


  /**
   * phoneNumber and otp must be assigned before this is called, or reading the lateinit properties
   * throws.
   */
  fun register(firstName: String, lastName: String?, sex: String?, birthday: String?): LiveData<Resource<RegistrationStatus>> {
    return backgroundLiveData { authRepository.register(firstName, lastName, sex, birthday, phoneNumber, otp) }
  }
}
