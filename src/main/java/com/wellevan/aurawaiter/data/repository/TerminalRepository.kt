/*
 * Serves terminals from TerminalDao, narrowed by the restaurant and terminal choices that
 * SharedPreferencesManager holds. Both LiveData properties read preferences inside their getters
 * and build a new LiveData on each access, so a later change of selection only reaches LiveData
 * fetched afterwards.
 */
package com.wellevan.aurawaiter.data.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import com.wellevan.aurawaiter.data.SharedPreferencesManager
import com.wellevan.aurawaiter.db.dao.TerminalDao
import com.wellevan.aurawaiter.db.entities.Terminal

class TerminalRepository(
    private val dao: TerminalDao,
    private val prefs: SharedPreferencesManager
) {
    /**
     * The terminals of the restaurant selected at the moment of access.
     */
    val terminalsLiveData: LiveData<List<Terminal>>
        get() {
            val restaurantGuid = prefs.getSelectedRestaurantGuid()
            // The whole terminals table is observed and filtered in memory on each emission, so a
            // change to any restaurant's terminals reruns the filter; with three rows of which one
            // matches, observers get a one-element list.
            return Transformations.map(dao.getTerminalsLiveData()) { terminals ->
                terminals.filter { it.restaurantGuid == restaurantGuid }
            }
        }

    val selectedTerminalLiveData: LiveData<Terminal>
        get() = dao.getTerminal(prefs.getSelectedTerminalGuid())

    fun isTerminalSelected(): Boolean = prefs.isTerminalSelected()

    suspend fun getRestaurantTerminals(restaurantGuid: String): List<Terminal> =
        dao.getTerminalsForRestaurant(restaurantGuid)
}
