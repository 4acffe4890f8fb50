/*
 * Carries the receipt GUID that the receipt screen needs as a navigation argument. toBundle stores
 * it under the key "receipt_guid", and fromBundle reads it back from that same key, so a Bundle
 * written by one can be read by the other.
 */
package com.wellevan.aurawaiter.ui.receipt

import android.os.Bundle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

data class ReceiptFragmentArgs(
    val receiptGuid: String
) : NavArgs {
    fun toBundle(): Bundle {
        val __outBundle = Bundle()
        __outBundle.putString("receipt_guid", this.receiptGuid)
        return __outBundle
    }

    companion object {
        @JvmStatic
        fun fromBundle(__bundle: Bundle): ReceiptFragmentArgs {
            __bundle.classLoader = ReceiptFragmentArgs::class.java.classLoader
            val __value : String
            // A missing key and a null value each throw IllegalArgumentException. There is no
            // default, so every caller must pass a non-null GUID.
            if (__bundle.containsKey("receipt_guid")) {
                if (__bundle.getString("receipt_guid") != null) {
                    __value = __bundle.getString("receipt_guid")!!
                } else {
                    throw IllegalArgumentException("Argument \"receipt_guid\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"receipt_guid\" is missing and does not have an android:defaultValue")
            }
            return ReceiptFragmentArgs(__value)
        }
    }
}
