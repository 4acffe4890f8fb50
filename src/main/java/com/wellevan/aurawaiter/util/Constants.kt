/*
 * Shared constants for view opacity, default phone length, time conversion factors and the
 * preferences and database names.
 */
package com.wellevan.aurawaiter.util

const val OPACITY_FULL = 1f
const val OPACITY_HALF = .5f
const val DEFAULT_PHONE_LENGTH = 10
const val MILLIS_IN_SEC = 1000L
const val SECS_IN_MIN = 60L
const val SHARED_PREFERENCES_TITLE = "aura_waiter"
const val DB_TITLE = "aura_waiter_db"
