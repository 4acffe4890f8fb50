package com.wellevan.aurawaiter.ui.receipt

/**
 * Alpha for the remove button while products are locked, so it reads as disabled.
 */
const val OPACITY_LOCKED = 0.7f
