/*
 * Supplies the navigation action from the register screen to the welcome screen; it takes no
 * arguments, only the action id.
 */
package com.wellevan.aurawaiter.ui.register

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.wellevan.aurawaiter.R

class RegisterFragmentDirections private constructor() {
  companion object {
    fun actionRegisterFragmentToWelcomeFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_registerFragment_to_welcomeFragment)
  }
}
