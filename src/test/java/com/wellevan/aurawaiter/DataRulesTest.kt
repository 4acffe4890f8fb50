/*
 * Runs Robolectric checks of how the data layer stores and merges data. Restaurants are saved with
 * their terminals, categories, tables and receipts, and read back for the current restaurant.
 * Receipts from the server are merged by edit time and closed flag. Open receipts without lines
 * are filtered from the list and from sync, and amounts are formatted for a ru-RU locale. DAO and
 * API calls run on the IO dispatcher through io(), and AppTest's koin, prefs and waitUntil supply
 * the rest.
 */
package com.wellevan.aurawaiter

import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.wellevan.aurawaiter.api.ApiWebservice
import com.wellevan.aurawaiter.api.model.ReceiptProduct as ApiReceiptProduct
import com.wellevan.aurawaiter.api.model.Receipt as ApiReceipt
import com.wellevan.aurawaiter.data.repository.ProductCategoriesRepository
import com.wellevan.aurawaiter.data.repository.ReceiptsRepository
import com.wellevan.aurawaiter.data.repository.RestaurantRepository
import com.wellevan.aurawaiter.data.repository.TableRepository
import com.wellevan.aurawaiter.data.repository.TerminalRepository
import com.wellevan.aurawaiter.db.dao.ProductDao
import com.wellevan.aurawaiter.db.dao.ReceiptDao
import com.wellevan.aurawaiter.db.entities.Product
import com.wellevan.aurawaiter.db.entities.Receipt
import com.wellevan.aurawaiter.util.setText
import com.wellevan.aurawaiter.util.toDbReceiptRequest
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DataRulesTest : AppTest() {

    /**
     * Stays attached until the first non-null value arrives, then detaches; null emissions count
     * as no value yet and keep it waiting.
     */
    private fun <T> LiveData<T>.await(): T {
        var value: T? = null
        val observer = Observer<T> { value = it }
        observeForever(observer)
        waitUntil("a value") { value != null }
        removeObserver(observer)
        return value!!
    }

    /**
     * Blocks the test thread until the suspend block completes on the IO dispatcher, and returns
     * the block's result.
     */
    private fun <T> io(block: suspend () -> T): T = runBlocking(Dispatchers.IO) { block() }

    @Test
    fun everyRestaurantIsStoredWithItsPartsAndReadBackForTheSelectedOne() {
        signIn("restaurant-1", "terminal-1")
        // Fetches the whole payload for the signed-in token and saves every restaurant in it, not
        // only the selected one.
        val restaurants = io { koin<ApiWebservice>().getData(prefs.getApiToken()).data.restaurants }
        io { koin<RestaurantRepository>().saveRestaurantsData(restaurants) }

        // restaurant-1 is current, so the checks below show what is read back for it, while all
        // three restaurants must still be stored.
        assertEquals(3, koin<RestaurantRepository>().restaurantsLiveData.await().size)
        assertEquals(listOf("Зал", "Терраса"), koin<TerminalRepository>().terminalsLiveData.await().map { it.title })
        assertEquals(listOf("Горячее", "Напитки"),
            koin<ProductCategoriesRepository>().getProductCategoriesLiveData().await().map { it.title })
        assertEquals(listOf("Стол 1", "Стол 2", "Стол 3"), koin<TableRepository>().tablesLiveData.await().map { it.title })
        assertEquals(2, koin<TableRepository>().zonesLiveData.await().size)
        val receipt = koin<ReceiptsRepository>().receiptsLiveData.await().single { it.request.receiptGuid == "receipt-1" }
        assertEquals(101, receipt.request.id)
        // The total is compared exactly, with a delta of 0.0, against 7000.0.
        assertEquals(7000.0, receipt.getTotal(), 0.0)

        // The restaurant saved last did not take the place of the others.
        prefs.setCurrentRestaurant("restaurant-2")
        // Changing only the preference switches what the terminals LiveData returns, with no new
        // save.
        assertEquals(listOf("Касса"), koin<TerminalRepository>().terminalsLiveData.await().map { it.title })
    }

    @Test
    fun syncKeepsTheNewerCopyOfAReceiptAndAClosedOne() {
        val dao = koin<ReceiptDao>()
        io {
            koin<ProductDao>().insertProduct(Product(11, "product-11", 1, "Бешбармак", 3500.0, 0, false, false, "restaurant-1"))
            dao.insertReceiptRequest(Receipt("receipt-x", null, "waiter-1", "terminal-1", 100, 200, false, false, false, null, "restaurant-1"))
        }
        // Builds the server's copy of receipt-x with id 7 and one line of product 11 at quantity
        // 2.0, varying the edit time, closed flag and table, and converts it to the database form.
        fun serverCopy(editTime: Long, closed: Boolean, table: String) = ApiReceipt("receipt-x", 7, 1, "terminal-1",
            "waiter-1", 100, editTime, closed, listOf(ApiReceiptProduct(11, 2.0)), table, "restaurant-1").toDbReceiptRequest()
        fun stored() = io { dao.getReceiptRequestWithProducts("receipt-x") }

        // An older copy brings only the server's number.
        io { dao.syncReceiptRequests(listOf(serverCopy(150, false, "table-1"))) }
        // The stored copy was edited at 200, so the copy at 150 is older: id 7 is taken, but the
        // table stays null and no lines are added.
        assertEquals(7, stored().request.id)
        assertEquals(null, stored().request.tableGuid)
        assertEquals(0, stored().products.size)

        // A newer copy replaces the receipt and its lines.
        io { dao.syncReceiptRequests(listOf(serverCopy(300, false, "table-2"))) }
        assertEquals("table-2", stored().request.tableGuid)
        assertEquals(listOf(2.0), stored().products.map { it.receiptProduct.quantity })

        // A closed copy wins even when older.
        io { dao.syncReceiptRequests(listOf(serverCopy(250, true, "table-3"))) }
        // Edit time 250 is older than the stored 300, yet the closed flag makes this copy replace
        // the receipt and set table-3.
        assertEquals(true, stored().request.closed)
        assertEquals("table-3", stored().request.tableGuid)
    }

    @Test
    fun openReceiptsWithoutLinesAreListedAndSyncedOnlyOnceOnTheServer() {
        signIn("restaurant-1", "terminal-1")
        val dao = koin<ReceiptDao>()
        fun receipt(guid: String, onServer: Boolean) =
            Receipt(guid, null, "waiter-1", "terminal-1", 100, 100, false, false, onServer, null, "restaurant-1")
        io {
            koin<ProductDao>().insertProduct(Product(11, "product-11", 1, "Бешбармак", 3500.0, 0, false, false, "restaurant-1"))
            dao.insertReceiptRequest(receipt("with-line", false))
            dao.addReceiptProduct("with-line", 11)
            dao.insertReceiptRequest(receipt("empty", false))
            dao.insertReceiptRequest(receipt("empty-on-server", true))
        }

        // The line-less receipt not yet on the server drops out of both the list and the sync
        // batch, while the line-less one already on the server stays in both.
        val expected = setOf("with-line", "empty-on-server")
        assertEquals(expected, koin<ReceiptsRepository>().receiptsLiveData.await().map { it.request.receiptGuid }.toSet())
        assertEquals(expected, io { dao.getRequestsForSync() }.map { it.request.receiptGuid }.toSet())
    }

    @Test
    fun amountKeepsTheLocalesDecimalSeparator() {
        val locale = Locale.getDefault()
        Locale.setDefault(Locale("ru", "RU"))
        try {
            val shown = TextView(RuntimeEnvironment.getApplication()).apply { setText(1234.5) }.text
            // 1234.5 is shown with a space as group separator, a comma as decimal sign and U+20B8
            // after it; the finally block restores the default locale for later tests.
            assertEquals("1 234,5 \u20B8", shown.toString())
        } finally {
            Locale.setDefault(locale)
        }
    }
}
