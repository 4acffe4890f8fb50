/*
 * Greets the waiter by first name and shows their restaurants' logos for selection. On proceed it
 * stores the chosen restaurant through WelcomeViewModel. After a successful save it goes to the
 * sync screen when a terminal is already selected, or to the terminal choice otherwise. With no
 * restaurant chosen it only shows a toast.
 */
package com.wellevan.aurawaiter.ui.welcome

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.wellevan.aurawaiter.R
import com.wellevan.aurawaiter.ui.base.BaseFragment
import com.wellevan.aurawaiter.util.Status

/**
 * Greets the waiter and stores the restaurant chosen among theirs.
 */
class WelcomeFragment : BaseFragment(R.layout.fragment_welcome) {
    private val viewModel: WelcomeViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        appActivity.supportActionBar?.setTitle(R.string.welcome_toolbar_title)
        requireView().findViewById<TextView>(R.id.greetingTextView).text =
            getString(R.string.welcome_greeting, viewModel.getFirstName())

        // Starts empty; each emission of the restaurants LiveData replaces its data and redraws
        // all rows.
        val restaurantsAdapter = RestaurantLogoAdapter(listOf(), requireContext())
        requireView().findViewById<RecyclerView>(R.id.restaurantsRecyclerView).adapter = restaurantsAdapter
        viewModel.restaurantsLiveData.observe(viewLifecycleOwner) { restaurants ->
            restaurantsAdapter.data = restaurants
            restaurantsAdapter.notifyDataSetChanged()
        }

        requireView().findViewById<Button>(R.id.proceedButton).setOnClickListener {
            // The selection lives in the adapter's LiveData and is read once at click time, so
            // null means no logo has been picked yet.
            val restaurant = restaurantsAdapter.selectedRestaurantLiveData.value
            if (restaurant == null) {
                Toast.makeText(context, R.string.welcome_restaurant_needed, Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            viewModel.setCurrentRestaurant(restaurant).observe(viewLifecycleOwner) { resource ->
                when (resource.status) {
                    // isTerminalSelected is evaluated when the success arrives, after the
                    // restaurant has been stored.
                    Status.SUCCESS -> findNavController().navigate(
                        if (viewModel.isTerminalSelected()) WelcomeFragmentDirections.actionWelcomeFragmentToSyncFragment()
                        else WelcomeFragmentDirections.actionWelcomeFragmentToTerminalSelectFragment()
                    )
                    Status.ERROR -> Toast.makeText(context, resource.message, Toast.LENGTH_SHORT).show()
                    Status.LOADING -> {}
                }
            }
        }
    }
}
