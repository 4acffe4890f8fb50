/*
 * Holds the phone number given to the OTP screen. It can write the number into a Bundle under the
 * "phone_number" key and rebuild it from one.
 */
package com.wellevan.aurawaiter.ui.otp

import android.os.Bundle
import androidx.navigation.NavArgs

data class OtpFragmentArgs constructor(
  val phoneNumber: String
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("phone_number", this.phoneNumber)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): OtpFragmentArgs {
      bundle.setClassLoader(OtpFragmentArgs::class.java.classLoader)
      val __phoneNumber : String?
      if (bundle.containsKey("phone_number")) {
        __phoneNumber = bundle.getString("phone_number")
        if (__phoneNumber == null) {
          throw IllegalArgumentException("Argument \"phone_number\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"phone_number\" is missing and does not have an android:defaultValue")
      }
      return OtpFragmentArgs(__phoneNumber)
    }
  }
}
