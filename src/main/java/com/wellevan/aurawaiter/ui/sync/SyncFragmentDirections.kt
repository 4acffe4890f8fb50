/*
 * Holds the single argument-free action from the sync screen to the receipt list.
 */
package com.wellevan.aurawaiter.ui.sync

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.wellevan.aurawaiter.R

class SyncFragmentDirections private constructor() {
  companion object {
    fun actionSyncFragmentToReceiptsFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_syncFragment_to_receiptsFragment)
  }
}
