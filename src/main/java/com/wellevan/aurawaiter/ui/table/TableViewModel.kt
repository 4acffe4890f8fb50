/*
 * Supplies the table screen with zones and the current receipt from injected repositories, plus
 * the tables of the chosen zone. setZone and setTable each start an IO coroutine in
 * viewModelScope, which is cancelled when the view model is cleared. Each returns its Job so a
 * caller can wait for it or cancel it.
 */
package com.wellevan.aurawaiter.ui.table

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.wellevan.aurawaiter.data.repository.TableRepository
import com.wellevan.aurawaiter.data.repository.TemporaryReceiptRepository
import com.wellevan.aurawaiter.db.entities.ReceiptWithProducts
import com.wellevan.aurawaiter.db.entities.RestaurantTable
import com.wellevan.aurawaiter.db.entities.RestaurantZone
import com.wellevan.aurawaiter.ui.base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.core.inject

class TableViewModel : BaseViewModel() {

    private val receiptRepository: TemporaryReceiptRepository by inject()

    private val tableRepository: TableRepository by inject()

    /**
     * The getter reads the repository's LiveData on each access rather than caching it.
     */
    val receiptLiveData: LiveData<ReceiptWithProducts>
        get() = receiptRepository.receiptLiveData

    val tablesLiveData: LiveData<List<RestaurantTable>>
        get() = mtTablesLiveData

    val zonesLiveData: LiveData<List<RestaurantZone>>
        get() = tableRepository.zonesLiveData

    private val mtTablesLiveData: MutableLiveData<List<RestaurantTable>> = MutableLiveData()

    fun setZone(zoneGuid: String): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            // postValue is used because this runs off the main thread. If several values are
            // posted before the main thread runs, only the last is delivered.
            mtTablesLiveData.postValue(tableRepository.getZoneTables(zoneGuid))
        }
    }

    /**
     * The guid is passed through unchanged, and null clears the receipt's table.
     */
    fun setTable(tableGuid: String?): Job {
       return viewModelScope.launch(Dispatchers.IO) {
            receiptRepository.setTable(tableGuid)
        }
    }
}
