@file:JvmName("SharedPreferencesManagerKt")

package com.wellevan.aurawaiter.data

/**
 * These strings are the stored preference keys; renaming one orphans values already saved on
 * devices.
 */
const val ARG_TOKEN = "api_token"
const val ARG_SELECTED_TERMINAL_GUID = "terminal_guid"
const val ARG_SELECTED_RESTAURANT_GUID = "restaurant_guid"
const val ARG_AURA_WAITER_GUID = "aura_waiter_guid"
const val ARG_FIRST_NAME = "first_name"
const val ARG_LAST_NAME = "last_name"
const val ARG_PHONE_NUMBER = "phone_number"
