package com.wellevan.aurawaiter

import android.content.ContentProvider
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.wellevan.aurawaiter.api.model.UserInfo
import com.wellevan.aurawaiter.data.SharedPreferencesManager
import com.wellevan.aurawaiter.standin.RestaurantServer
import com.wellevan.aurawaiter.ui.main.MainActivity
import java.time.Duration
import org.junit.After
import org.koin.core.context.KoinContextHandler
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** One stand-in server for the whole test run; the app's URLs point at it before first use. */
object StandIn {
    /**
     * The server must start before pointAppHere, because the URLs need the port it binds.
     */
    val server: RestaurantServer = RestaurantServer().start().pointAppHere()
}

/** The host's part: what a phone does to start the app, which Robolectric leaves undone. */
object Host {
    /** A phone creates the manifest's content providers as the app starts; Robolectric only on use. */
    @Suppress("UNCHECKED_CAST")
    fun installProviders() {
        val context = RuntimeEnvironment.getApplication()
        context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_PROVIDERS)
            .providers?.forEach {
                // Passing the manifest's ProviderInfo gives each provider its declared authority.
                Robolectric.buildContentProvider(Class.forName(it.name) as Class<ContentProvider>).create(it)
            }
    }

    fun launch(): ActivityController<MainActivity> {
        // Providers are created before the activity, as on a phone.
        installProviders()
        return Robolectric.buildActivity(MainActivity::class.java).setup()
    }
}

/** Base of the tests that run the app as Robolectric, its host, does. */
abstract class AppTest {
    /**
     * All tests share one server, so what it keeps, such as a registered number or a sent code,
     * carries over from one test to the next.
     */
    val server = StandIn.server
    private var controller: ActivityController<MainActivity>? = null

    val activity: MainActivity get() = controller!!.get()

    val prefs: SharedPreferencesManager get() = koin()

    inline fun <reified T : Any> koin(): T = KoinContextHandler.get().get()

    /** Saves the stand-in's registered waiter as signed in, as the code screen does. */
    fun signIn(restaurantGuid: String? = null, terminalGuid: String? = null) {
        prefs.saveToken("token-waiter-1")
        prefs.saveUserInfo(UserInfo("waiter-1", "Айгерим", "Сейтова", "+77011234567", true))
        if (restaurantGuid != null) prefs.setCurrentRestaurant(restaurantGuid)
        // A terminal needs its restaurant: passing a terminal without a restaurant throws here.
        if (terminalGuid != null) prefs.setCurrentTerminal(restaurantGuid!!, terminalGuid)
    }

    fun launch(): MainActivity {
        // Any earlier activity is closed first, so only one runs at a time.
        close()
        controller = Host.launch()
        idle()
        return activity
    }

    /** Closes the activity; the process lifecycle moves on after its 700 ms delay. */
    private fun close() {
        // With no activity open there is nothing to close and no wait. Otherwise 1000 ms lets the
        // 700 ms delay pass.
        controller?.pause()?.stop()?.destroy() ?: return
        idle(1000)
    }

    @After
    fun stopApp() {
        close()
        // Stopping Koin leaves the next test with no Koin context from this one.
        stopKoin()
    }

    /** Lets the main thread run, moving its clock by the given time. */
    fun idle(millis: Long = 20) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    fun waitUntil(what: String, timeoutMillis: Long = 15000, condition: () -> Boolean) {
        // The timeout is counted in wall time. Each round moves the looper clock only 20 ms, and
        // the sleep gives background threads real time to answer.
        val end = System.currentTimeMillis() + timeoutMillis
        while (true) {
            idle()
            if (condition()) return
            // The condition is tested before the deadline, so one that turns true at the last
            // round still passes. On timeout, check throws IllegalStateException.
            check(System.currentTimeMillis() < end) { "Timed out waiting for $what" }
            Thread.sleep(10)
        }
    }

    val destination: Int?
        get() = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .navController.currentDestination?.id

    fun waitForScreen(id: Int) = waitUntil("screen ${activity.resources.getResourceEntryName(id)}") {
        destination == id
    }

    fun <T : View> view(id: Int): T = activity.findViewById(id)

    /**
     * Collects the texts of every TextView under the root, depth first, and leaves out empty ones.
     */
    fun texts(root: View = activity.window.decorView): List<String> = when (root) {
        is TextView -> listOf(root.text.toString())
        is ViewGroup -> (0 until root.childCount).flatMap { texts(root.getChildAt(it)) }
        else -> emptyList()
    }.filter { it.isNotEmpty() }

    /** The shown row of the list that holds the text, once there is one. */
    fun row(recyclerId: Int, text: String): View {
        val recycler = view<RecyclerView>(recyclerId)
        waitUntil("a row with $text") { (0 until recycler.childCount).any { text in texts(recycler.getChildAt(it)) } }
        return (0 until recycler.childCount).map { recycler.getChildAt(it) }.first { text in texts(it) }
    }

    fun item(recyclerId: Int, position: Int): View {
        val recycler = view<RecyclerView>(recyclerId)
        // The view holder exists only once the item is laid out, so the wait runs until then.
        waitUntil("item $position") { recycler.findViewHolderForAdapterPosition(position) != null }
        return recycler.findViewHolderForAdapterPosition(position)!!.itemView
    }
}
