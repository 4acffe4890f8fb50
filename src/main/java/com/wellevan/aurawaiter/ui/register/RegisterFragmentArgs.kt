/*
 * Carries the phone number and one-time code that the register screen needs, and moves them to and
 * from a Bundle under the keys "phone_number" and "otp". toBundle and fromBundle use the same
 * keys, so a Bundle built by one is accepted by the other. fromBundle throws if either key is
 * missing or holds null.
 */
package com.wellevan.aurawaiter.ui.register

import android.os.Bundle
import androidx.navigation.NavArgs

data class RegisterFragmentArgs(
  val phoneNumber: String,
  val otp: String
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("phone_number", this.phoneNumber)
    result.putString("otp", this.otp)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): RegisterFragmentArgs {
      bundle.classLoader = RegisterFragmentArgs::class.java.classLoader
      val __phoneNumber : String?
      if (bundle.containsKey("phone_number")) {
        __phoneNumber = bundle.getString("phone_number")
        if (__phoneNumber == null) {
          throw IllegalArgumentException("Argument \"phone_number\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"phone_number\" is missing and does not have an android:defaultValue")
      }
      val __otp : String?
      if (bundle.containsKey("otp")) {
        __otp = bundle.getString("otp")
        if (__otp == null) {
          throw IllegalArgumentException("Argument \"otp\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"otp\" is missing and does not have an android:defaultValue")
      }
      return RegisterFragmentArgs(__phoneNumber, __otp)
    }
  }
}
