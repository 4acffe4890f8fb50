/*
 * Gives the receipts screen the repository's live receipt list and a way to create a new receipt.
 * The repository queue starts once, when the ViewModel is built.
 */
package com.wellevan.aurawaiter.ui.receipts

import androidx.lifecycle.LiveData

import com.wellevan.aurawaiter.data.repository.ReceiptsRepository
import com.wellevan.aurawaiter.db.entities.ReceiptWithProducts
import com.wellevan.aurawaiter.ui.base.BaseViewModel
import com.wellevan.aurawaiter.util.Resource

import org.koin.core.inject

class ReceiptsViewModel : BaseViewModel() {

    /**
     * Koin resolves the repository lazily, on first use, which happens in init.
     */
    private val receiptsRepository by inject<ReceiptsRepository>()

    val receiptsLiveData: LiveData<List<ReceiptWithProducts>>
        get() = receiptsRepository.receiptsLiveData

    init {
        receiptsRepository.startQueue()
    }

    fun createReceipt(): LiveData<Resource<ReceiptWithProducts>> =
        backgroundLiveData {
            receiptsRepository.createReceipt()
        }
}
