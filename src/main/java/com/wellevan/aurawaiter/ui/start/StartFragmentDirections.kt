/*
 * Provides the navigation actions out of the start destination: to the phone sign-in, the welcome
 * screen, the terminal choice and the sync screen. Each is an action-only NavDirections that
 * carries no arguments, and the private constructor leaves the companion's functions as the only
 * entry.
 */
package com.wellevan.aurawaiter.ui.start

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.wellevan.aurawaiter.R

class StartFragmentDirections private constructor() {
  companion object {
    fun actionSplashFragmentToAuthFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_splashFragment_to_authFragment)

    fun actionSplashFragmentToWelcomeFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_splashFragment_to_welcomeFragment)

    fun actionSplashFragmentToTerminalSelectFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_splashFragment_to_terminalSelectFragment)

    fun actionSplashFragmentToSyncFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_splashFragment_to_syncFragment)
  }
}
