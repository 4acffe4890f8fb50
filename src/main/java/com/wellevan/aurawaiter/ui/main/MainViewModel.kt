/*
 * Gives MainActivity start-up routing flags read from shared preferences and the websocket
 * connection state, through managers injected by Koin.
 */
package com.wellevan.aurawaiter.ui.main

import androidx.lifecycle.MutableLiveData
import com.wellevan.aurawaiter.data.SharedPreferencesManager
import com.wellevan.aurawaiter.data.WebsocketManager
import com.wellevan.aurawaiter.data.repository.ReceiptsRepository
import com.wellevan.aurawaiter.ui.base.BaseViewModel
import org.koin.core.KoinComponent
import org.koin.core.inject

class MainViewModel : BaseViewModel(), KoinComponent {

    private val sharedPreferencesManager: SharedPreferencesManager by inject()
    private val receiptsRepository: ReceiptsRepository by inject()
    private val websocketManager: WebsocketManager by inject()

    /**
     * Read once when the ViewModel is constructed, so later preference changes are not seen by
     * this instance.
     */
    val isUserLoggedIn = sharedPreferencesManager.isUserLoggedIn()
    val isRestaurantSelected = sharedPreferencesManager.isRestaurantSelected()
    val isTerminalSelected = sharedPreferencesManager.isTerminalSelected()

    /**
     * The manager's own LiveData object, so observers receive each connection update it publishes.
     */
    val connectedLiveData: MutableLiveData<Boolean> = websocketManager.connectionLiveData

}
