/*
 * Lets the waiter type a phone number and asks AuthViewModel to send an SMS code for it. The
 * request button stays dimmed until exactly DEFAULT_PHONE_LENGTH digits are typed. Both the button
 * and the keyboard's done action go through requestSms, which rechecks the length, adds the +7
 * prefix and observes the returned LiveData. Loading shows an alert. Success hides the alert and
 * opens the code screen with the full number. An error hides the alert and toasts the message.
 */
package com.wellevan.aurawaiter.ui.auth

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.Toast
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.tapadoo.alerter.Alerter
import com.wellevan.aurawaiter.R
import com.wellevan.aurawaiter.ui.base.BaseFragment
import com.wellevan.aurawaiter.util.DEFAULT_PHONE_LENGTH
import com.wellevan.aurawaiter.util.OPACITY_FULL
import com.wellevan.aurawaiter.util.OPACITY_HALF
import com.wellevan.aurawaiter.util.Status
import com.wellevan.aurawaiter.util.onDone

/**
 * Takes the waiter's phone number (ten digits after +7) and requests the SMS code for it.
 */
class AuthFragment : BaseFragment(R.layout.fragment_auth) {
    private val viewModel: AuthViewModel by viewModels()

    /**
     * Reads the field again on every access and keeps only digits, so spaces, brackets or dashes
     * in the text never count toward the length.
     */
    private val phoneDigits: String
        get() = requireView().findViewById<EditText>(R.id.phoneEditText).text.filter { it.isDigit() }.toString()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        appActivity.supportActionBar?.setTitle(R.string.auth_toolbar_title)

        val requestButton = requireView().findViewById<Button>(R.id.requestCodeButton)
        // Starts dimmed because the field is empty. The opacity is only a hint: the click still
        // fires, and requestSms enforces the length.
        requestButton.alpha = OPACITY_HALF
        requestButton.setOnClickListener { requestSms() }
        requireView().findViewById<EditText>(R.id.phoneEditText).apply {
            doAfterTextChanged {
                requestButton.alpha =
                    if (phoneDigits.length == DEFAULT_PHONE_LENGTH) OPACITY_FULL else OPACITY_HALF
            }
            onDone { requestSms() }
        }
    }

    private fun requestSms() {
        if (phoneDigits.length != DEFAULT_PHONE_LENGTH) {
            Toast.makeText(context, R.string.auth_phone_incomplete, Toast.LENGTH_SHORT).show()
            return
        }
        // Digits 7011234567 become +77011234567, and this same string is handed to the code
        // screen.
        val phoneNumber = "+7$phoneDigits"
        appActivity.hideKeyboard()
        viewModel.requestSms(phoneNumber).observe(viewLifecycleOwner) { resource ->
            when (resource.status) {
                Status.LOADING -> appActivity.showAlert(R.string.otp_sending_sms)
                Status.SUCCESS -> {
                    Alerter.hide()
                    findNavController().navigate(
                        AuthFragmentDirections.actionAuthFragmentToOtpFragment(phoneNumber)
                    )
                }
                Status.ERROR -> {
                    Alerter.hide()
                    Toast.makeText(context, resource.message, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}
