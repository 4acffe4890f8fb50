package com.wellevan.aurawaiter

import android.widget.Button
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.recyclerview.widget.RecyclerView
import com.wellevan.aurawaiter.data.SyncManager
import com.wellevan.aurawaiter.ui.welcome.RestaurantLogoAdapter
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class RestaurantChoiceTest : AppTest() {

    private fun chooseRestaurant(guid: String) {
        waitForScreen(R.id.welcomeFragment)
        val recycler = view<RecyclerView>(R.id.restaurantsRecyclerView)
        waitUntil("the restaurants") { recycler.adapter!!.itemCount == 3 }
        // The position is taken from the guid rather than assumed. A guid that is not in the list
        // gives -1, and item() then times out waiting for that holder.
        val position = (recycler.adapter as RestaurantLogoAdapter).data.indexOfFirst { it.restaurantGuid == guid }
        item(R.id.restaurantsRecyclerView, position).performClick()
        view<Button>(R.id.proceedButton).performClick()
    }

    @Test
    fun restaurantWithSeveralTerminalsLeadsToTheTerminalChoice() {
        signIn()
        launch()
        // For restaurant-1 the app must stop at the terminal choice, with the restaurant saved and
        // no terminal yet.
        chooseRestaurant("restaurant-1")
        waitForScreen(R.id.terminalSelectFragment)
        assertEquals("restaurant-1", prefs.getSelectedRestaurantGuid())
        assertFalse(prefs.isTerminalSelected())
    }

    @Test
    fun restaurantWithALoneTerminalGoesStraightToTheSyncScreen() {
        signIn()
        launch()
        // For restaurant-2 the app is expected to pick the terminal itself and skip the choice.
        chooseRestaurant("restaurant-2")
        waitForScreen(R.id.syncFragment)
        assertEquals("terminal-3", prefs.getSelectedTerminalGuid())
    }

    @Test
    fun terminalChoiceStoresTheCheckedTerminalAndRefusesNone() {
        signIn()
        launch()
        chooseRestaurant("restaurant-3")
        waitForScreen(R.id.terminalSelectFragment)
        // Proceeding with no radio button checked must show a toast and keep the screen.
        view<Button>(R.id.proceedButton).performClick()
        // Lets the main looper post the toast before it is read.
        idle()
        assertEquals("Необходимо выбрать терминал", ShadowToast.getTextOfLatestToast())
        assertEquals(R.id.terminalSelectFragment, destination)

        // Goes back to the list so that a restaurant with two terminals can be chosen.
        activity.onBackPressed()
        chooseRestaurant("restaurant-1")
        waitForScreen(R.id.terminalSelectFragment)
        val radioGroup = view<RadioGroup>(R.id.radioGroup)
        // The radio buttons appear only once the terminals load, so the checks wait for both of
        // them.
        waitUntil("the terminals") { radioGroup.childCount == 2 }
        assertEquals(listOf("Зал", "Терраса"), (0 until 2).map { (radioGroup.getChildAt(it) as RadioButton).text })
        (radioGroup.getChildAt(1) as RadioButton).performClick()
        view<Button>(R.id.proceedButton).performClick()
        waitForScreen(R.id.syncFragment)
        assertEquals("terminal-2", prefs.getSelectedTerminalGuid())
    }

    @Test
    fun syncScreenOpensTheReceiptsAndComesBackWhenTheConnectionDrops() {
        // With both a restaurant and a terminal saved, launch goes straight to the sync screen.
        signIn("restaurant-1", "terminal-1")
        launch()
        waitForScreen(R.id.syncFragment)
        waitForScreen(R.id.receiptsFragment)

        // dropSockets closes the accepted TCP connections and answers new dispatcher upgrades with
        // 503. The app must go back to sync, and then reach receipts again once restoreSockets
        // lets its reconnection through.
        server.dropSockets()
        waitForScreen(R.id.syncFragment)
        server.restoreSockets()
        waitForScreen(R.id.receiptsFragment)

        // The server closes the connection normally.
        server.closeSockets()
        // A normal close with code 1000 must also send the app back to sync.
        waitForScreen(R.id.syncFragment)
        server.restoreSockets()
        waitForScreen(R.id.receiptsFragment)
    }

    @Test
    fun syncScreenStaysWhenTheServerRefusesTheData() {
        // Collects uncaught exceptions from any thread instead of letting them end the run, so a
        // background crash fails the assertion below. The previous handler is restored in finally.
        val crashes = mutableListOf<Throwable>()
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes.add(e) }
        try {
            signIn("restaurant-1", "terminal-1")
            prefs.saveToken("token-unknown")
            launch()
            waitForScreen(R.id.syncFragment)
            // Waits for the load job itself rather than polling.
            runBlocking { koin<SyncManager>().loadData().join() }
            idle()
            assertEquals(listOf<Throwable>(), crashes)
            // false marks a failed load, on which the screen must stay.
            assertEquals(false, koin<SyncManager>().loadedLiveData.value)
            assertEquals(R.id.syncFragment, destination)
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler)
        }
    }
}
