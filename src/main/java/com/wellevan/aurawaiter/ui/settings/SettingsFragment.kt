/*
 * Fills the settings screen with the user's name and formatted phone number and with the current
 * restaurant and terminal. Name and phone are read once from the view model when the view is
 * created. Restaurant and terminal details follow the view model's LiveData and are observed with
 * the view lifecycle, so updates stop when the view is destroyed. Tapping the restaurant card
 * opens the terminal selection screen.
 */
package com.wellevan.aurawaiter.ui.settings

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController

import com.wellevan.aurawaiter.BuildConfig
import com.wellevan.aurawaiter.R
import com.wellevan.aurawaiter.ui.base.BaseFragment
import com.wellevan.aurawaiter.util.formatPhoneNumber
import com.bumptech.glide.Glide

class SettingsFragment : BaseFragment(R.layout.fragment_settings) {

    private val viewModel: SettingsViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        appActivity.supportActionBar?.setTitle(R.string.settings)

        requireView().findViewById<TextView>(R.id.nameTextView).text = viewModel.name
        requireView().findViewById<TextView>(R.id.phoneTextView).text = viewModel.phoneNumber.formatPhoneNumber()

        requireView().findViewById<CardView>(R.id.restaurantCardView)
            .setOnClickListener {
                findNavController().navigate(SettingsFragmentDirections.actionSettingsFragmentToTerminalSelectFragment())
            }

        // Runs on every new restaurant value, so the title, logo and pin are always refreshed
        // together.
        viewModel.restaurantLiveData.observe(viewLifecycleOwner, Observer { restaurant ->
            requireView().findViewById<TextView>(R.id.restaurantTitleTextView).text = restaurant.title
            // The logo URL is BuildConfig.IMAGES_URL with the restaurant's logo path appended, and
            // the image is cropped to a circle.
            Glide.with(this)
                .load("${BuildConfig.IMAGES_URL}${restaurant.logo}")
                .circleCrop()
                .into(requireView().findViewById<ImageView>(R.id.restaurantLogoImageView))
            // The pin is placed into the settings_pin_code string resource as its format argument.
            requireView().findViewById<TextView>(R.id.pinTextView).text = getString(R.string.settings_pin_code, restaurant.pin)

        })

        viewModel.terminalLiveData.observe(viewLifecycleOwner, Observer { terminal ->
            requireView().findViewById<TextView>(R.id.terminalTitleTextView).text = terminal.title

        })

    }

    companion object {
        fun newInstance() = SettingsFragment()
    }
}
