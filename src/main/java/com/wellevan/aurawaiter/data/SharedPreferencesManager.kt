/*
 * Stores the API token, the signed-in waiter's profile and the selected restaurant and terminal in
 * SharedPreferences. The is-checks only test whether a key is present. The getters fall back to a
 * default when a key is absent. Saving null through putString removes the key, so saveToken(null)
 * makes isUserLoggedIn return false.
 */
package com.wellevan.aurawaiter.data

import android.content.SharedPreferences
import androidx.core.content.edit
import com.wellevan.aurawaiter.api.model.UserInfo

const val ARG_TOKEN = "api_token"
const val ARG_SELECTED_TERMINAL_GUID = "terminal_guid"
const val ARG_SELECTED_RESTAURANT_GUID = "restaurant_guid"
const val ARG_AURA_WAITER_GUID = "aura_waiter_guid"
const val ARG_FIRST_NAME = "first_name"
const val ARG_LAST_NAME = "last_name"
const val ARG_PHONE_NUMBER = "phone_number"

class SharedPreferencesManager(
    private val sharedPreferences: SharedPreferences
) {
    fun isUserLoggedIn(): Boolean = sharedPreferences.contains(ARG_TOKEN)
    fun isTerminalSelected(): Boolean = sharedPreferences.contains(ARG_SELECTED_TERMINAL_GUID)
    fun isRestaurantSelected(): Boolean = sharedPreferences.contains(ARG_SELECTED_RESTAURANT_GUID)

    fun getSelectedTerminalGuid(): String = sharedPreferences.getString(ARG_SELECTED_TERMINAL_GUID, "")!!
    fun getSelectedRestaurantGuid(): String = sharedPreferences.getString(ARG_SELECTED_RESTAURANT_GUID, "")!!
    fun getAuraWaiterGuid(): String = sharedPreferences.getString(ARG_AURA_WAITER_GUID, "")!!
    /**
     * The Bearer prefix and its space are always added, even when no token is stored, so check
     * isUserLoggedIn to see whether a token exists.
     */
    fun getApiToken(): String = "Bearer ${sharedPreferences.getString(ARG_TOKEN, "")!!}"
    fun getFirstName(): String = sharedPreferences.getString(ARG_FIRST_NAME, "")!!
    fun getLastName(): String = sharedPreferences.getString(ARG_LAST_NAME, "")!!
    /**
     * Joins the two names with one space, and the space is added even when either name is missing.
     */
    fun getFullName(): String = "${getFirstName()} ${getLastName()}"
    fun getPhoneNumber(): String = sharedPreferences.getString(ARG_PHONE_NUMBER, "")!!

    fun saveToken(token: String?) {
        sharedPreferences.edit {
            putString(ARG_TOKEN, token)
        }
    }

    /**
     * A null userInfo removes all four keys at once, because every putString then receives null.
     * The edit block applies asynchronously.
     */
    fun saveUserInfo(userInfo: UserInfo?) {
        sharedPreferences.edit {
            putString(ARG_AURA_WAITER_GUID, userInfo?.auraWaiterGuid)
            putString(ARG_FIRST_NAME, userInfo?.firstName)
            putString(ARG_LAST_NAME, userInfo?.lastName)
            putString(ARG_PHONE_NUMBER, userInfo?.phoneNumber)
        }
    }

    fun setCurrentRestaurant(restaurantGuid: String) {
        sharedPreferences.edit {
            // Both changes happen in one edit, so a reader never sees the new restaurant paired
            // with the old terminal. After this call, isTerminalSelected returns false until
            // setCurrentTerminal runs.
            putString(ARG_SELECTED_RESTAURANT_GUID, restaurantGuid)
            // A newly selected restaurant invalidates the previously chosen terminal
            remove(ARG_SELECTED_TERMINAL_GUID)
        }
    }

    /**
     * Writes the restaurant and the terminal together, so the terminal is always stored alongside
     * the restaurant it belongs to.
     */
    fun setCurrentTerminal(restaurantGuid: String, terminalGuid: String) {
        sharedPreferences.edit {
            putString(ARG_SELECTED_RESTAURANT_GUID, restaurantGuid)
            putString(ARG_SELECTED_TERMINAL_GUID, terminalGuid)
        }
    }
}
