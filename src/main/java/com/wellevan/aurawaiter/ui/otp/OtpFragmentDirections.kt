/*
 * Builds the navigation directions for leaving the OTP screen: a plain action to the welcome
 * destination, and an action to the register destination that carries the phone number and code as
 * arguments. Callers can use only the two companion factories, because the constructor is private.
 */
package com.wellevan.aurawaiter.ui.otp

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.wellevan.aurawaiter.R

class OtpFragmentDirections private constructor() {
  private data class ActionOtpFragmentToRegisterFragment(
    val phoneNumber: String,
    val otp: String
  ) : NavDirections {
    /**
     * A new Bundle is built on each call, so every navigation gets its own pair of string
     * arguments.
     */
    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("phone_number", this.phoneNumber)
      result.putString("otp", this.otp)
      return result
    }

    override fun getActionId(): Int = R.id.action_otpFragment_to_registerFragment
  }

  companion object {
    fun actionOtpFragmentToWelcomeFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_otpFragment_to_welcomeFragment)

    fun actionOtpFragmentToRegisterFragment(phoneNumber: String, otp: String): NavDirections =
        ActionOtpFragmentToRegisterFragment(phoneNumber, otp)
  }
}
