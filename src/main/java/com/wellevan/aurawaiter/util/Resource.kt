/*
 * Wraps a value with a Status and an optional message; only error sets a message, and loading
 * defaults its data to null.
 */
package com.wellevan.aurawaiter.util

data class Resource<T>(val status: Status, val data: T?, val message: String?){

    companion object {
        fun <T> success(data: T?) : Resource<T> {
            return Resource(Status.SUCCESS, data, null)
        }

        fun <T> error(data: T?, message: String? = null) : Resource<T> {
            return Resource(Status.ERROR, data, message)
        }

        fun <T> loading(data: T? = null) : Resource<T> {
            return Resource(Status.LOADING, data, null)
        }
    }
}
