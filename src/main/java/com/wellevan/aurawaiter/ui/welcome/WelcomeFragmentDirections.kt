/*
 * Provides navigation actions from the welcome screen to either terminal selection or sync, and
 * neither takes arguments. The private constructor makes the companion functions the only way in.
 */
package com.wellevan.aurawaiter.ui.welcome

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.wellevan.aurawaiter.R

class WelcomeFragmentDirections private constructor() {
  companion object {
    fun actionWelcomeFragmentToTerminalSelectFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_welcomeFragment_to_terminalSelectFragment)

    fun actionWelcomeFragmentToSyncFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_welcomeFragment_to_syncFragment)
  }
}
