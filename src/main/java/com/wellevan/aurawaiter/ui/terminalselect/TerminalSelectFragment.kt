/*
 * Lets the user pick a terminal from the list the view model supplies, shows restaurant details,
 * and moves on to sync. Each emission of terminalsLiveData rebuilds a radio group in which each
 * button's id is its index in the list. Checking a button stores that list entry in
 * selectedTerminal. The proceed button passes the stored terminal to viewModel.selectTerminal and
 * then navigates. Without a choice it only shows a short toast.
 */
package com.wellevan.aurawaiter.ui.terminalselect

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.wellevan.aurawaiter.BuildConfig
import com.wellevan.aurawaiter.R
import com.wellevan.aurawaiter.db.entities.Terminal
import com.wellevan.aurawaiter.ui.base.BaseFragment
import com.bumptech.glide.Glide

/**
 * Sizes are in dp and are converted to px by screen density, with 0.5 added before truncation to
 * round. For example, 60 dp at density 2.625 gives 157.5 + 0.5 = 158 px.
 */
private const val RADIO_BUTTON_HEIGHT_DP = 60
private const val RADIO_BUTTON_MARGIN_START_DP = 16

class TerminalSelectFragment : BaseFragment(R.layout.fragment_terminal_select) {
    /**
     * Stays uninitialized until some radio button is checked. The proceed handler tests
     * isInitialized before reading it.
     */
    private lateinit var selectedTerminal: Terminal

    private val viewModel: TerminalSelectViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        appActivity.supportActionBar?.setTitle(R.string.terminalselect_toolbar_title)

        requireView().findViewById<Button>(R.id.proceedButton).setOnClickListener {
            if (!::selectedTerminal.isInitialized) {
                Toast.makeText(context, "Необходимо выбрать терминал", Toast.LENGTH_SHORT).show()
            } else {
                viewModel.selectTerminal(selectedTerminal)
                findNavController().navigate(
                    TerminalSelectFragmentDirections.actionTerminalSelectFragmentToSyncFragment()
                )
            }
        }

        viewModel.restaurantLiveData.observe(viewLifecycleOwner, { restaurant ->
            requireView()
                .findViewById<TextView>(R.id.restaurantTitleTextView)
                .text = restaurant.title
            // The logo URL is BuildConfig.IMAGES_URL with restaurant.logo appended directly.
            Glide.with(this)
                .load(BuildConfig.IMAGES_URL + restaurant.logo)
                .circleCrop()
                .into(requireView().findViewById<ImageView>(R.id.restaurantLogoImageView))

            requireView().findViewById<TextView>(R.id.pinTextView).text = getString(R.string.settings_pin_code, restaurant.pin)
        })

        // A null terminal leaves the previous title text unchanged.
        viewModel.terminalLiveData.observe(viewLifecycleOwner, { terminal ->
            if (terminal != null) {
                requireView().findViewById<TextView>(R.id.terminalTitleTextView).text = terminal.title
            }
        })

        viewModel.terminalsLiveData.observe(viewLifecycleOwner, { data ->
            val radioGroup = requireView().findViewById<RadioGroup>(R.id.radioGroup)

            // The group is cleared on each emission so repeated list updates do not stack
            // duplicate buttons.
            radioGroup.removeAllViews()

            // Button ids are the terminal indices in the list
            var cnt = 0
            for (terminal in data) {
                val newParams = RadioGroup.LayoutParams(
                    RadioGroup.LayoutParams.MATCH_PARENT,
                    (RADIO_BUTTON_HEIGHT_DP * resources.displayMetrics.density + 0.5f).toInt()
                ).apply {
                    marginStart = (RADIO_BUTTON_MARGIN_START_DP * resources.displayMetrics.density + 0.5f).toInt()
                }

                val rb = RadioButton(context).apply {
                    text = terminal.title
                    // Ids restart at 0 on every rebuild and so match list indices. This lets
                    // data[id] in the listener map back to the terminal.
                    id = cnt++
                    layoutParams = newParams
                    layoutDirection = View.LAYOUT_DIRECTION_RTL
                    textAlignment = View.TEXT_ALIGNMENT_TEXT_START
                    setOnCheckedChangeListener { _, isChecked ->
                        if (isChecked) {
                            selectedTerminal = data[id]
                        }
                    }
                }
                // The listener is attached before this check, so pre-checking the stored terminal
                // also fills selectedTerminal.
                if (terminal.terminalGuid == viewModel.selectedTerminalGuid) {
                    rb.isChecked = true
                }
                requireView().findViewById<RadioGroup>(R.id.radioGroup).addView(rb)
            }
            // When no terminal guid is stored yet, the button with id 0 is checked. Through its
            // listener, this selects data[0].
            if (data.isNotEmpty() && viewModel.selectedTerminalGuid.isEmpty()) {
                requireView().findViewById<RadioGroup>(R.id.radioGroup).check(0)
            }
        })
    }

    companion object {
        @JvmStatic
        fun newInstance() = TerminalSelectFragment()
    }
}
