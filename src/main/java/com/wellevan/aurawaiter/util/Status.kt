/*
 * Lists the three states a Resource can report.
 */
package com.wellevan.aurawaiter.util

enum class Status {
    SUCCESS,
    ERROR,
    LOADING
}
