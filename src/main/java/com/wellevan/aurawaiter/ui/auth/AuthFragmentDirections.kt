/*
 * Builds the navigation action from the auth screen to the OTP screen, packing the phone number
 * into its argument bundle under the "phone_number" key.
 */
package com.wellevan.aurawaiter.ui.auth

import android.os.Bundle
import androidx.navigation.NavDirections
import com.wellevan.aurawaiter.R

class AuthFragmentDirections private constructor() {
  private data class ActionAuthFragmentToOtpFragment(
    val phoneNumber: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_authFragment_to_otpFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("phone_number", this.phoneNumber)
      return result
    }
  }

  companion object {
    /**
     * Callers only ever see NavDirections, and the concrete class stays private.
     */
    fun actionAuthFragmentToOtpFragment(phoneNumber: String): NavDirections =
        ActionAuthFragmentToOtpFragment(phoneNumber)
  }
}
