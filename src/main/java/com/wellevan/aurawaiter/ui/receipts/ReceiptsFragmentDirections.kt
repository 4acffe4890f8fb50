/*
 * Builds the navigation actions that lead away from the receipts screen. Opening a receipt puts
 * its GUID in the arguments Bundle under "receipt_guid", and going to settings sends no arguments.
 * The private constructor means callers can only get actions from the companion factory methods.
 */
package com.wellevan.aurawaiter.ui.receipts

import android.os.Bundle

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.wellevan.aurawaiter.R

class ReceiptsFragmentDirections private constructor() {

    /**
     * As a data class, two actions with the same GUID are equal.
     */
    private data class ActionReceiptsFragmentToReceiptFragment(val receiptGuid: String) :
        NavDirections {
        override fun getActionId(): Int = R.id.action_receiptsFragment_to_receiptFragment

        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("receipt_guid", this.receiptGuid)
            return result
        }
    }

    companion object {
        fun actionReceiptsFragmentToReceiptFragment(receiptGuid: String): NavDirections =
            ActionReceiptsFragmentToReceiptFragment(receiptGuid)

        fun actionReceiptsFragmentToSettingsFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_receiptsFragment_to_settingsFragment)
    }
}
