/*
 * Base for view models that need Koin injection and that turn a suspend call into observable
 * LiveData run on the IO dispatcher.
 */
package com.wellevan.aurawaiter.ui.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.wellevan.aurawaiter.util.Resource
import kotlinx.coroutines.Dispatchers
import org.koin.core.KoinComponent

open class BaseViewModel : ViewModel(), KoinComponent {

    /**
     * Runs the given call in background and emits its progress: loading, success, error
     */
    fun <T> backgroundLiveData(call: suspend () -> T): LiveData<Resource<T>> = liveData<Resource<T>>(Dispatchers.IO) {
        emit(Resource.loading(null))

        try {
            val result = call()
            emit(Resource.success(result))
        } catch (exception: Exception) {
            // Exceptions are caught rather than rethrown, so the LiveData ends with an error whose
            // message may be null.
            emit(Resource.error(null, exception.message))
        }
    }
}
