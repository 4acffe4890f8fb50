/*
 * Supplies the navigation action from the settings screen to the terminal selection screen; it
 * takes no arguments, only the action id.
 */
package com.wellevan.aurawaiter.ui.settings

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.wellevan.aurawaiter.R

class SettingsFragmentDirections private constructor() {
  companion object {
    fun actionSettingsFragmentToTerminalSelectFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_settingsFragment_to_terminalSelectFragment)
  }
}
