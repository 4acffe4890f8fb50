/*
 * Drives the receipts flow end to end under Robolectric. Before each test it signs in with
 * restaurant-1 and terminal-1, launches the activity and waits for the receipt list. Tests click
 * list rows, the product grid, the search field, dialogs and the table screen, and then check both
 * the screen and the rows in ReceiptDao. Writes land asynchronously, so each check polls with
 * waitUntil instead of asserting once.
 */
package com.wellevan.aurawaiter

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.SearchView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import com.wellevan.aurawaiter.api.ApiWebservice
import com.wellevan.aurawaiter.api.model.ReceiptRequestProduct
import com.wellevan.aurawaiter.api.requests.model.RequestReceiptRequest
import com.wellevan.aurawaiter.data.repository.TemporaryReceiptRepository
import com.wellevan.aurawaiter.db.dao.ReceiptDao
import com.wellevan.aurawaiter.db.entities.ReceiptWithProducts
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ReceiptsTest : AppTest() {

    @Before
    fun openReceipts() {
        signIn("restaurant-1", "terminal-1")
        launch()
        waitForScreen(R.id.receiptsFragment)
    }

    private val toolbarMenu get() = view<Toolbar>(R.id.toolbar).menu

    /**
     * Reads straight from the database, blocking, so assertions see what was written rather than
     * what is shown.
     */
    private fun receipt(guid: String): ReceiptWithProducts =
        runBlocking { koin<ReceiptDao>().getReceiptRequestWithProducts(guid) }

    /**
     * Maps product id to quantity: two taps on product 11 and one on 12 give {11=2.0, 12=1.0}.
     */
    private fun quantities(guid: String) =
        receipt(guid).products.associate { it.receiptProduct.productId to it.receiptProduct.quantity }

    /** Makes a new receipt from the list and returns its guid once its screen is open. */
    private fun newReceipt(): String {
        view<Button>(R.id.newReceiptButton).performClick()
        waitForScreen(R.id.receiptFragment)
        // The guid comes from the receipt_guid argument of the first child fragment under the
        // primary navigation fragment.
        return activity.supportFragmentManager.primaryNavigationFragment!!
            .childFragmentManager.fragments.first().requireArguments().getString("receipt_guid")!!
    }

    private fun addProduct(title: String) = row(R.id.productsRecyclerView, title).performClick()

    @Test
    fun listShowsTheTerminalsReceiptsAndOpensOne() {
        // The row is found by its server number and must show its table and total.
        val row = row(R.id.receiptsRecyclerView, "№ 101")
        assertTrue(texts(row).containsAll(listOf("Стол 1", "7 000 \u20B8")))
        row.performClick()
        waitForScreen(R.id.receiptFragment)
        waitUntil("the receipt's title") { view<Toolbar>(R.id.toolbar).title == "Чек № 101" }
    }

    @Test
    fun receiptAddsAndRemovesProductsOfTheChosenCategory() {
        val guid = newReceipt()
        addProduct("Бешбармак")
        // Waits for the first stored line before further taps, so the later quantities add onto a
        // saved line.
        waitUntil("the first line") { quantities(guid)[11] == 1.0 }
        addProduct("Бешбармак")
        addProduct("Манты")
        waitUntil("three products") { quantities(guid) == mapOf(11 to 2.0, 12 to 1.0) }
        // Two of product 11 plus one of product 12 at 2 200 (the price the search test shows) give
        // 9 200, so product 11 costs 3 500 here.
        waitUntil("the total") { view<TextView>(R.id.totalTextView).text == "9 200 \u20B8" }

        // A counted product goes down by one, a weighted one goes at once.
        row(R.id.receiptProductsRecyclerView, "Бешбармак").findViewById<ImageButton>(R.id.productRemoveButton).performClick()
        addProduct("Шашлык из баранины")
        addProduct("Шашлык из баранины")
        // Two taps bring product 13 to 2.0; its delete button then removes the whole line, leaving
        // product 11 at 1.0 after the earlier decrement.
        waitUntil("the weighted line") { quantities(guid)[13] == 2.0 }
        row(R.id.productsRecyclerView, "Шашлык из баранины").findViewById<ImageButton>(R.id.deleteButton).performClick()
        waitUntil("the weighted line gone") { quantities(guid) == mapOf(11 to 1.0, 12 to 1.0) }

        // Choosing another category swaps the product grid, and finding the drink's row proves the
        // swap.
        row(R.id.productCategoriesRecyclerView, "Напитки").performClick()
        row(R.id.productsRecyclerView, "Чай с молоком")
    }

    @Test
    fun searchFindsAProductByPartOfItsTitle() {
        newReceipt()
        row(R.id.productsRecyclerView, "Бешбармак")
        (toolbarMenu.findItem(R.id.receiptSearch).actionView as SearchView).setQuery("анты", false)
        // A title fragment matches one product; the length filter keeps only its title and price
        // texts.
        waitUntil("the search result") { texts(view(R.id.productsRecyclerView)).filter { it.length > 3 } == listOf("Манты", "2 200 \u20B8") }
    }

    @Test
    fun backOnTheReceiptAsksBeforeLeaving() {
        newReceipt()
        // The negative button cancels and keeps the receipt open; below, the positive one confirms
        // and returns to the list.
        activity.onBackPressed()
        idle()
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick()
        idle()
        assertEquals(R.id.receiptFragment, destination)

        activity.onBackPressed()
        idle()
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        waitForScreen(R.id.receiptsFragment)
    }

    @Test
    fun tableScreenSetsAndClearsTheReceiptsTable() {
        val guid = newReceipt()
        view<ImageButton>(R.id.menuButton).performClick()
        idle()
        // The table entry lives in the dialog that the menu button opens, so it is found through
        // the latest dialog.
        ShadowDialog.getLatestDialog().findViewById<LinearLayout>(R.id.tableLayout).performClick()
        waitForScreen(R.id.tableFragment)
        row(R.id.tableZonesRecyclerView, "Основной зал")
        row(R.id.tablesRecyclerView, "Стол 2").performClick()
        waitForScreen(R.id.receiptFragment)
        // Tapping a table returns to the receipt and stores that table's guid on it.
        waitUntil("the table") { receipt(guid).request.tableGuid == "table-2" }

        view<ImageButton>(R.id.menuButton).performClick()
        idle()
        ShadowDialog.getLatestDialog().findViewById<LinearLayout>(R.id.tableLayout).performClick()
        waitForScreen(R.id.tableFragment)
        // The receipt's table stays marked when the receipt is written again.
        fun tableColor() = (row(R.id.tablesRecyclerView, "Стол 2").findViewById<View>(R.id.root).background as ColorDrawable).color
        waitUntil("the marked table") { tableColor() == 0xFF2F80ED.toInt() }
        // Keeps the current object so the wait below can tell when the repository emits a new one
        // after the same table is written again.
        val shown = koin<TemporaryReceiptRepository>().receiptLiveData.value
        runBlocking { koin<ReceiptDao>().setTableGuid(guid, "table-2") }
        waitUntil("the receipt again") { koin<TemporaryReceiptRepository>().receiptLiveData.value !== shown }
        // Gives the table list extra idle passes to redraw before its colour is checked again.
        idle(100)
        assertEquals(0xFF2F80ED.toInt(), tableColor())

        row(R.id.tablesRecyclerView, "Стол 2").performClick()
        // Tapping the receipt's own table clears it and stays on the table screen.
        waitUntil("no table") { receipt(guid).request.tableGuid == null }
        assertEquals(R.id.tableFragment, destination)
    }

    @Test
    fun savedReceiptIsUploadedAndShowsTheServersNumber() {
        val guid = newReceipt()
        addProduct("Манты")
        waitUntil("the line") { quantities(guid)[12] == 1.0 }
        view<Button>(R.id.saveButton).performClick()
        waitForScreen(R.id.receiptsFragment)

        // Saving returns to the list at once; the upload finishes later and sets synced and the
        // server's number.
        waitUntil("the upload") { receipt(guid).request.synced && receipt(guid).request.id != null }
        val number = receipt(guid).request.id
        val row = row(R.id.receiptsRecyclerView, "№ $number")
        assertTrue("2 200 \u20B8" in texts(row))
        assertEquals(0xFF019AE8.toInt(), (row.findViewById<View>(R.id.view).background as ColorDrawable).color)
    }

    @Test
    fun receiptPushedByTheDispatcherIsMerged() {
        // Another device of the same waiter sends a receipt; the server pushes it to this one.
        val pushed = runBlocking {
            // The request goes to the server directly, bypassing this device's database, so the
            // row can only appear through the server's push.
            koin<ApiWebservice>().syncReceipt(
                "Bearer token-waiter-1",
                RequestReceiptRequest("receipt-other", "terminal-1", 1765601000, 1765601000,
                    listOf(ReceiptRequestProduct(21, 3.0)), "table-3")
            ).data.id
        }
        val row = row(R.id.receiptsRecyclerView, "№ $pushed")
        assertTrue(texts(row).containsAll(listOf("Стол 3", "1 500 \u20B8")))
        assertEquals(pushed, receipt("receipt-other").request.id)
    }

    @Test
    fun settingsShowTheWaiterAndRestaurantAndLeadToTheTerminalChoice() {
        // The settings item is triggered through the toolbar menu rather than by a view click.
        toolbarMenu.performIdentifierAction(R.id.settingsItem, 0)
        waitForScreen(R.id.settingsFragment)
        waitUntil("the terminal") { view<TextView>(R.id.terminalTitleTextView).text == "Зал" }
        assertTrue(texts().containsAll(listOf("Айгерим Сейтова", "+7 701 123 4567", "Кафе Достар", "PIN-код: 4821")))
        view<CardView>(R.id.restaurantCardView).performClick()
        waitForScreen(R.id.terminalSelectFragment)
    }
}
