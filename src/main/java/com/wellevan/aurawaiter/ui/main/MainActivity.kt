/*
 * Hosts the app's navigation, picks the first screen from stored login, restaurant and terminal
 * state, and reacts to websocket connection changes exposed by MainViewModel. When the connection
 * drops, it unwinds the back stack to the sync screen. Leaving the receipt screen asks for
 * confirmation. Fragments call in for alerts, keyboard hiding and back navigation.
 */
package com.wellevan.aurawaiter.ui.main

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.wellevan.aurawaiter.R
import com.wellevan.aurawaiter.ui.start.StartFragmentDirections
import com.tapadoo.alerter.Alerter

class MainActivity : AppCompatActivity() {

    private val viewModel: MainViewModel by viewModels()

    /**
     * Starts true and becomes false the first time the connection LiveData emits true; nothing
     * here sets it back.
     */
    var firstLaunch: Boolean = true

    /**
     * Looked up again on every access instead of being cached.
     */
    private val navController: NavController
        get() {
            val navHostFragment =
                supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
            return navHostFragment.navController
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.main_activity)

        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Runs only on a fresh start, so a restored back stack is kept. The checks run in order: a
        // logged-in user with no restaurant goes to the welcome screen even if a terminal is
        // stored.
        if (savedInstanceState == null) {
            navController.navigate(
                if (!viewModel.isUserLoggedIn) StartFragmentDirections.actionSplashFragmentToAuthFragment()
                else if (!viewModel.isRestaurantSelected) StartFragmentDirections.actionSplashFragmentToWelcomeFragment()
                else if (!viewModel.isTerminalSelected) StartFragmentDirections.actionSplashFragmentToTerminalSelectFragment()
                else StartFragmentDirections.actionSplashFragmentToSyncFragment()
            )
        }

        viewModel.connectedLiveData.observe(this, Observer {
            if (!it) {
                // On disconnect, pop back until the sync screen is shown
                while (navController.currentDestination?.id != R.id.syncFragment) {
                    // Stops if the back stack empties before the sync screen is reached, so the
                    // loop cannot spin forever.
                    navController.currentDestination ?: return@Observer
                    navController.popBackStack()
                }
            } else {
                firstLaunch = false
            }
        })
    }

    override fun onBackPressed() {
        if (navController.currentDestination?.id == R.id.receiptFragment) {
            val builder = AlertDialog.Builder(this)
            builder.setTitle(getString(R.string.receipt_exit_title))
            builder.setMessage(getString(R.string.receipt_exit_message))
            // Cancelling keeps the user on the receipt screen, while the positive button pops one
            // level itself.
            builder.setNegativeButton(R.string.receipt_exit_negative) { dialog, _ ->
                dialog.dismiss()
            }
            builder.setPositiveButton(R.string.receipt_exit_positive) { dialog, _ ->
                dialog.dismiss()
                navController.popBackStack()
            }
            builder.show()
        } else {
            super.onBackPressed()
        }

    }

    fun popBackStack(): Boolean {
        return navController.popBackStack()
    }

    /**
     * Routes toolbar up through the same back handling, so the receipt confirmation applies here
     * too.
     */
    override fun onSupportNavigateUp() = true.also { onBackPressed() }

    fun showAlert(message: String) {
        // Hides any banner already showing, so only one alert is visible at a time.
        Alerter.hide()
        Alerter.create(this)
            .setText(message)
            .enableProgress(true)
            .setBackgroundColorRes(R.color.colorAccent)
            .show()
    }

    fun showAlert(message: Int) {
        showAlert(getString(message))
    }

    fun hideKeyboard() {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow((currentFocus ?: View(this)).windowToken, 0)
    }
}
