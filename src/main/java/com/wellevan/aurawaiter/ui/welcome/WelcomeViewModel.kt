package com.wellevan.aurawaiter.ui.welcome

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.wellevan.aurawaiter.data.SharedPreferencesManager
import com.wellevan.aurawaiter.data.SyncManager
import com.wellevan.aurawaiter.data.repository.RestaurantRepository
import com.wellevan.aurawaiter.data.repository.TerminalRepository
import com.wellevan.aurawaiter.db.entities.Restaurant
import com.wellevan.aurawaiter.ui.base.BaseViewModel
import com.wellevan.aurawaiter.util.Resource
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.core.inject

class WelcomeViewModel : BaseViewModel() {
    private val restaurantRepository: RestaurantRepository by inject()
    private val terminalRepository: TerminalRepository by inject()
    private val sharedPreferencesManager: SharedPreferencesManager by inject()
    private val sync: SyncManager by inject()

    /**
     * Each read calls the repository again, so observers should read this once rather than per
     * access.
     */
    val restaurantsLiveData: LiveData<List<Restaurant>>
        get() = restaurantRepository.restaurantsLiveData

    fun isTerminalSelected(): Boolean {
        return terminalRepository.isTerminalSelected()
    }

    fun getFirstName(): String? {
        return sharedPreferencesManager.getFirstName()
    }

    fun setCurrentRestaurant(restaurant: Restaurant): LiveData<Resource<Unit>> {
        // Runs on a background coroutine and reports progress and errors through the returned
        // LiveData.
        return backgroundLiveData { restaurantRepository.setCurrentRestaurant(restaurant) }
    }

    init {
        // Reload data from the server every 5 seconds while the view model lives
        viewModelScope.launch {
            // The loop ends only when viewModelScope is cancelled as the view model is cleared; a
            // failing load is caught inside loadData, so the next one still runs.
            while (true) {
                sync.loadData()
                delay(5000)
            }
        }
    }
}
