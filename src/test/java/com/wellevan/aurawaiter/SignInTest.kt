package com.wellevan.aurawaiter

import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import java.util.logging.Handler
import java.util.logging.LogRecord
import java.util.logging.Logger
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SignInTest : AppTest() {

    /**
     * Only types and clicks; callers wait for the outcome themselves.
     */
    private fun requestCode(number: String) {
        view<EditText>(R.id.phoneEditText).setText(number)
        view<Button>(R.id.requestCodeButton).performClick()
    }

    private fun openCodeScreen(number: String) {
        launch()
        waitForScreen(R.id.authFragment)
        requestCode(number)
        waitForScreen(R.id.otpFragment)
    }

    @Test
    fun startPicksTheFirstScreenFromSavedPreferences() {
        launch()
        waitForScreen(R.id.authFragment)
        signIn()
        launch()
        waitForScreen(R.id.welcomeFragment)
        prefs.setCurrentRestaurant("restaurant-1")
        launch()
        waitForScreen(R.id.terminalSelectFragment)
        prefs.setCurrentTerminal("restaurant-1", "terminal-1")
        launch()
        waitForScreen(R.id.syncFragment)
    }

    @Test
    fun phoneScreenRequestsTheCodeOnlyForACompleteNumber() {
        val logged = mutableListOf<String>()
        // OkHttp's logger is named after the OkHttpClient class, so this handler sees whatever it
        // logs through java.util.logging.
        val httpLog = Logger.getLogger(OkHttpClient::class.java.name)
        val handler = object : Handler() {
            // Synchronized because logging can happen on OkHttp's threads while the test reads the
            // list.
            override fun publish(record: LogRecord) { synchronized(logged) { logged.add(record.message) } }
            override fun flush() {}
            override fun close() {}
        }
        httpLog.addHandler(handler)
        launch()
        waitForScreen(R.id.authFragment)
        // Six digits is an incomplete number, so the app must refuse it with a toast and stay.
        requestCode("701 123")
        idle()
        assertEquals("Введите номер полностью", ShadowToast.getTextOfLatestToast())
        assertEquals(R.id.authFragment, destination)

        requestCode("701 123 45 67")
        waitForScreen(R.id.otpFragment)
        // Ten digits typed with spaces must reach the code screen, which shows the number
        // formatted with +7.
        assertTrue(view<TextView>(R.id.promptTextView).text.contains("+7 701 123 4567"))
        // The request's body, with the phone number, stays out of the log of a release build.
        httpLog.removeHandler(handler)
        // The handler is removed first, so nothing is added while the digits-only number is
        // searched for in the logged messages.
        assertFalse(synchronized(logged) { logged.any { "77011234567" in it } })
    }

    @Test
    fun codeScreenSignsInAKnownWaiterAndRefusesAWrongCode() {
        openCodeScreen("7011234567")
        val code = server.smsCode("+77011234567")!!

        // Picks a code that surely differs: 0000, or 1111 when the real code is 0000. Four digits
        // complete the OtpView and submit it.
        view<EditText>(R.id.otpView).setText(if (code == "0000") "1111" else "0000")
        waitUntil("the refusal") { ShadowToast.getTextOfLatestToast()?.contains("Wrong code") == true }
        assertEquals(R.id.otpFragment, destination)

        view<EditText>(R.id.otpView).setText(code)
        waitForScreen(R.id.welcomeFragment)
        assertTrue(prefs.isUserLoggedIn())
        assertEquals("waiter-1", prefs.getAuraWaiterGuid())
        assertTrue(texts().any { it.contains("Айгерим") })
        // Back from the welcome screen must not reach the sign-in screens again.
        activity.onBackPressed()
        idle()
        assertNotEquals(R.id.otpFragment, destination)
        assertNotEquals(R.id.authFragment, destination)
    }

    @Test
    fun codeCanBeSentAgainAfterTheCountdown() {
        openCodeScreen("7011234567")
        val resend = view<TextView>(R.id.resendOtpTextView)
        // The countdown is still running, shown as 00:0 followed by the seconds.
        assertTrue(resend.text.contains("00:0"))

        // Moves the main looper's clock past the countdown.
        idle(6000)
        assertEquals("Отправить код ещё раз", resend.text.toString())
        resend.performClick()
        // Waits because the second SMS request goes over the network.
        waitUntil("the second SMS") { ShadowToast.getTextOfLatestToast() == "SMS отправлено" }
    }

    @Test
    fun newNumberRegistersAndReachesTheRestaurantChoice() {
        openCodeScreen("705 555 12 34")
        view<EditText>(R.id.otpView).setText(server.smsCode("+77055551234")!!)
        waitForScreen(R.id.registerFragment)

        // An empty first name must be refused with a toast.
        view<Button>(R.id.registerButton).performClick()
        idle()
        assertEquals("Введите имя", ShadowToast.getTextOfLatestToast())
        assertEquals(R.id.registerFragment, destination)

        view<EditText>(R.id.firstNameEditText).setText("Ерлан")
        view<Button>(R.id.registerButton).performClick()
        waitForScreen(R.id.welcomeFragment)
        assertEquals("Ерлан", prefs.getFirstName())
        // The phone number is saved in its +7 form.
        assertEquals("+77055551234", prefs.getPhoneNumber())
    }
}
