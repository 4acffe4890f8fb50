package com.wellevan.aurawaiter.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.wellevan.aurawaiter.db.entities.Terminal

/**
 * Defines database interactions for terminal (POS) entities
 *
 * @see Terminal
 */
@Dao
interface TerminalDao {
    @Query("SELECT * FROM terminals")
    fun getTerminals(): List<Terminal>

    @Query("SELECT * FROM terminals")
    fun getTerminalsLiveData(): LiveData<List<Terminal>>

    /**
     * Every terminal of the restaurant is returned: Terminal has no available column, so what
     * runs (TerminalDao_Impl) leaves that condition out.
     */
    @Query("SELECT * FROM terminals WHERE restaurant_guid =:restaurantGuid AND available")
    suspend fun getTerminalsForRestaurant(restaurantGuid: String): List<Terminal>

    @Query("SELECT * FROM terminals WHERE terminalGuid = :terminalGuid")
    fun getTerminal(terminalGuid: String): LiveData<Terminal>

    @Query("SELECT COUNT(terminalGuid) FROM terminals WHERE terminalGuid =:terminalGuid")
    fun checkIfTerminalExists(terminalGuid: String): Int

    /**
     * REPLACE makes an insert with an existing guid overwrite that row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertTerminal(terminal: Terminal)

    @Update
    fun updateTerminal(terminal: Terminal)

    @Delete
    fun deleteTerminal(terminal: Terminal)

    @Query("DELETE FROM terminals")
    fun deleteAllTerminals()

    /**
     * Updates terminals in database.
     *
     * Removes deleted entities, updates existing entities and inserts new entries.
     * @param terminals terminal entities to be updated
     */
    @Transaction
    fun updateTerminals(terminals: List<Terminal>) {
        for (i in getTerminals()) {
            // Terminals are matched by guid; stored terminals absent from the list are deleted,
            // and an empty list removes them all.
            if (terminals.none { it.terminalGuid == i.terminalGuid }) {
                deleteTerminal(i)
            }
        }
        for (i in terminals) {
            // A count above zero means the guid is stored, so the row is updated in place;
            // otherwise it is inserted.
            if (checkIfTerminalExists(i.terminalGuid) > 0) {
                updateTerminal(i)
            } else {
                insertTerminal(i)
            }
        }
    }
}
