/*
 * Offers the one navigation action from the receipt screen to the table screen, which carries no
 * arguments, only its action id.
 */
package com.wellevan.aurawaiter.ui.receipt

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.wellevan.aurawaiter.R

class ReceiptFragmentDirections private constructor() {
    companion object {
        fun actionReceiptFragmentToTableFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_receiptFragment_to_tableFragment)
    }
}
