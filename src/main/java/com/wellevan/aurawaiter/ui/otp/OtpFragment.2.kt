package com.wellevan.aurawaiter.ui.otp

/**
 * The cooldown is in milliseconds, so 5000L is five seconds.
 */
private const val DEFAULT_COOLDOWN_TIME = 5000L
