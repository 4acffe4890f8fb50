package com.wellevan.aurawaiter.db

/**
 * Type converters named by AppDatabase. Every column of the entities is a type that Room stores
 * directly, so none is needed yet.
 */
class AppConverters
