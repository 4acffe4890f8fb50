/*
 * Exposes terminal and restaurant data to the terminal selection screen and saves the chosen
 * terminal. Each LiveData property is a getter that returns the repository's stream on every
 * access, so the screen observes the repositories directly. selectTerminal only writes to shared
 * preferences.
 */
package com.wellevan.aurawaiter.ui.terminalselect

import androidx.lifecycle.LiveData
import com.wellevan.aurawaiter.data.SharedPreferencesManager
import com.wellevan.aurawaiter.data.repository.RestaurantRepository
import com.wellevan.aurawaiter.data.repository.TerminalRepository
import com.wellevan.aurawaiter.db.entities.Restaurant
import com.wellevan.aurawaiter.db.entities.Terminal
import com.wellevan.aurawaiter.ui.base.BaseViewModel
import org.koin.core.KoinComponent
import org.koin.core.inject

class TerminalSelectViewModel : BaseViewModel(), KoinComponent{

    /**
     * Koin resolves these lazily on first use, so a missing binding fails when a property is first
     * read, not when the view model is built.
     */
    private val sharedPreferencesManager: SharedPreferencesManager by inject()
    private val terminalRepository: TerminalRepository by inject()
    private val restaurantRepository: RestaurantRepository by inject()

    val terminalsLiveData: LiveData<List<Terminal>>
        get() = terminalRepository.terminalsLiveData

    val restaurantLiveData: LiveData<Restaurant>
        get() = restaurantRepository.currentRestaurantLiveData

    /**
     * Read from preferences on every access rather than cached, so it reflects the most recent
     * selectTerminal call.
     */
    val selectedTerminalGuid: String
        get() = sharedPreferencesManager.getSelectedTerminalGuid()

    val terminalLiveData: LiveData<Terminal>
        get() = terminalRepository.selectedTerminalLiveData


    fun selectTerminal(terminal: Terminal) {
        // Saves the terminal's restaurant GUID together with its own GUID, so one call records
        // both.
        sharedPreferencesManager.setCurrentTerminal(terminal.restaurantGuid, terminal.terminalGuid)
    }

}
