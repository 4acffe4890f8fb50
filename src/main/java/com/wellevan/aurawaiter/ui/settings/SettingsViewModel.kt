/*
 * Gives the settings screen its data. Name and phone number come from SharedPreferencesManager,
 * and the selected terminal and current restaurant come from their repositories' LiveData. All
 * three are injected through Koin.
 */
package com.wellevan.aurawaiter.ui.settings

import androidx.lifecycle.LiveData

import com.wellevan.aurawaiter.data.SharedPreferencesManager
import com.wellevan.aurawaiter.data.repository.RestaurantRepository
import com.wellevan.aurawaiter.data.repository.TerminalRepository
import com.wellevan.aurawaiter.db.entities.Restaurant
import com.wellevan.aurawaiter.db.entities.Terminal
import com.wellevan.aurawaiter.ui.base.BaseViewModel

import org.koin.core.inject

class SettingsViewModel : BaseViewModel() {

    private val prefs: SharedPreferencesManager by inject()
    private val terminalRepository: TerminalRepository by inject()
    private val restaurantRepository: RestaurantRepository by inject()


    /**
     * These getters call the preferences on every access instead of storing the value, so each
     * read returns whatever is stored at that moment.
     */
    val name get() = prefs.getFullName()

    val phoneNumber get() = prefs.getPhoneNumber()

    val terminalLiveData: LiveData<Terminal> get() = terminalRepository.selectedTerminalLiveData

    val restaurantLiveData: LiveData<Restaurant> get() = restaurantRepository.currentRestaurantLiveData

}
