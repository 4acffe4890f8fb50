package com.wellevan.aurawaiter.data

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ProcessLifecycleOwner
import com.wellevan.aurawaiter.api.ApiWebservice
import com.wellevan.aurawaiter.data.repository.RestaurantRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class SyncManager(
    private val api: ApiWebservice,
    private val prefs: SharedPreferencesManager,
    private val repo: RestaurantRepository,
    private val websocketManager: WebsocketManager
) {
    /**
     * Starts false so observers see "not loaded" before any sync finishes.
     */
    private val mtLoadedLiveData = MutableLiveData<Boolean>().also {
        it.value = false
    }

    init {
        // Any change of the websocket connection state marks the data as not loaded
        websocketManager.connectionLiveData.observe(
            ProcessLifecycleOwner.get(),
            object : Observer<Boolean> {
                // Both connect and disconnect reset the flag, so a reconnect forces callers to
                // reload.
                override fun onChanged(connected: Boolean?) {
                    mtLoadedLiveData.postValue(false)
                }
            }
        )
    }

    val loadedLiveData: LiveData<Boolean>
        get() = mtLoadedLiveData

    /**
     * Runs in GlobalScope, so it is not cancelled with any screen; the returned Job is the only
     * handle. An API failure is caught inside the coroutine and the flag stays false.
     */
    fun loadData(): Job {
        return GlobalScope.launch(Dispatchers.IO) {
            try {
                val data = api.getData(prefs.getApiToken()).data
                repo.saveRestaurantsData(data.restaurants)
                mtLoadedLiveData.postValue(true)
            } catch (e: Exception) {
                // Not loaded: the flag stays false
            }
        }
    }
}
