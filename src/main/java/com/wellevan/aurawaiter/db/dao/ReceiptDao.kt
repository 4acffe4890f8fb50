package com.wellevan.aurawaiter.db.dao

/**
 * Default table service wait time
 */
private const val DEFAULT_WAIT_TIME = 20
