/*
 * Backs a receipt-editing screen by exposing the current temporary receipt, the product list, the
 * product categories and a products-locked flag as LiveData for the UI to observe. Repositories
 * are injected through Koin. Setting receiptGuid points the temporary receipt repository at that
 * receipt, which then feeds receiptLiveData. Changing the selected category or the search term
 * reloads products on the IO dispatcher and posts them to productsLiveData. Adding a product needs
 * receiptGuid to be set first.
 */
package com.wellevan.aurawaiter.ui.receipt

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import com.wellevan.aurawaiter.data.repository.ProductCategoriesRepository
import com.wellevan.aurawaiter.data.repository.ProductsRepository
import com.wellevan.aurawaiter.data.repository.ReceiptsRepository
import com.wellevan.aurawaiter.data.repository.RestaurantRepository
import com.wellevan.aurawaiter.data.repository.TemporaryReceiptRepository
import com.wellevan.aurawaiter.db.entities.Product
import com.wellevan.aurawaiter.db.entities.ProductCategory
import com.wellevan.aurawaiter.db.entities.ReceiptWithProducts
import com.wellevan.aurawaiter.ui.base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.core.KoinComponent
import org.koin.core.inject

class ReceiptViewModel : BaseViewModel(), KoinComponent {

    private val receiptsRepository: ReceiptsRepository by inject()
    private val productsRepository: ProductsRepository by inject()
    private val productCategoriesRepository: ProductCategoriesRepository by inject()
    private val tempReceiptsRepository: TemporaryReceiptRepository by inject()
    private val restaurantRepository: RestaurantRepository by inject()

    /**
     * Backing store for productsLiveData, written only by updateProducts.
     */
    private val productsMutableLiveData = MutableLiveData<List<Product>>()

    val receiptLiveData: LiveData<ReceiptWithProducts> = tempReceiptsRepository.receiptLiveData

    /**
     * Assigning null stores null but leaves the repository on whatever receipt it was last given.
     */
    var receiptGuid: String? = null
        set(value) {
            field = value
            if (value != null) {
                tempReceiptsRepository.setCurrentReceipt(value)
            }
        }

    val productsLiveData: LiveData<List<Product>> get() = productsMutableLiveData

    /**
     * Each read builds a new mapping of the restaurant LiveData that reports only its
     * productsLocked flag.
     */
    val productsLockedLiveData: LiveData<Boolean>
        get() = Transformations.map(restaurantRepository.currentRestaurantLiveData) { it.productsLocked }

    val productCategoriesLiveData: LiveData<List<ProductCategory>>
        get() = productCategoriesRepository.getProductCategoriesLiveData()

    /**
     * Every assignment reloads products, even when the id is unchanged.
     */
    var selectedProductCategoryId: Int = 0
        set(value) {
            field = value
            updateProducts()
        }

    var searchTerm: String = ""
        set(value) {
            field = value
            updateProducts()
        }

    fun addProduct(productId: Int): Job =
        viewModelScope.launch(Dispatchers.IO) {
            // Throws if receiptGuid has not been set.
            tempReceiptsRepository.addProduct(receiptGuid!!, productId)
        }

    fun removeProduct(productId: Int): Job =
        viewModelScope.launch(Dispatchers.IO) {
            // No guid is passed, so removal acts on whichever receipt the repository currently
            // holds.
            tempReceiptsRepository.removeProduct(productId)
        }

    fun saveReceipt(): Job =
        tempReceiptsRepository.saveReceipt()

    fun setWeightedProductQuantity(productId: Int, quantity: Double): Job =
        viewModelScope.launch(Dispatchers.IO) {
            // Does nothing
        }

    private fun updateProducts(): Job =
        viewModelScope.launch(Dispatchers.IO) {
            // A non-empty search term overrides the category. With term "tea" and category 3,
            // products load by title only. Setting the term back to "" loads category 3 again.
            val products = when {
                searchTerm.isNotEmpty() -> productsRepository.getProductsByTitle(searchTerm)
                else -> productsRepository.getProductsForCategory(selectedProductCategoryId)
            }

            // Uses postValue because this runs on an IO thread rather than the main thread.
            productsMutableLiveData.postValue(products)
        }
}
