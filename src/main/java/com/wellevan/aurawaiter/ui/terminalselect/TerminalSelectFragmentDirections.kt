/*
 * Builds the navigation action from terminal selection to the sync screen. The action carries no
 * arguments and is used by the proceed button in TerminalSelectFragment.
 */
package com.wellevan.aurawaiter.ui.terminalselect

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.wellevan.aurawaiter.R

class TerminalSelectFragmentDirections private constructor() {
    companion object {
        fun actionTerminalSelectFragmentToSyncFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_terminalSelectFragment_to_syncFragment)
    }
}
