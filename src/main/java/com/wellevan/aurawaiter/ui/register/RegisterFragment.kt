/*
 * Collects the waiter's name, sex and birthday and registers them through RegisterViewModel. The
 * phone number and code arrive as navigation arguments and go along with the request. The
 * arguments are copied into the view model in onCreate, before any view exists, so register() can
 * rely on them. The first name is the only field checked; empty optional fields are sent as null.
 * Progress shows an alert, success opens the welcome screen, and an error toasts the message.
 */
package com.wellevan.aurawaiter.ui.register

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.RadioGroup
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.tapadoo.alerter.Alerter
import com.wellevan.aurawaiter.R
import com.wellevan.aurawaiter.ui.base.BaseFragment
import com.wellevan.aurawaiter.util.Status

/**
 * Registers a new waiter with the phone number and code checked on the code screen.
 */
class RegisterFragment : BaseFragment(R.layout.fragment_register) {
    private val viewModel: RegisterViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reading the arguments here sets them once per fragment instance; requireArguments throws
        // if the fragment was opened without any.
        val args = RegisterFragmentArgs.fromBundle(requireArguments())
        viewModel.phoneNumber = args.phoneNumber
        viewModel.otp = args.otp
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        appActivity.supportActionBar?.setTitle(R.string.register_toolbar_title)
        requireView().findViewById<Button>(R.id.registerButton).setOnClickListener { register() }
    }

    /**
     * Trims the field and turns blank input into null, so "  " and "" both count as not given.
     */
    private fun textOf(id: Int): String? =
        requireView().findViewById<EditText>(id).text.toString().trim().ifEmpty { null }

    private fun register() {
        val firstName = textOf(R.id.firstNameEditText)
        if (firstName == null) {
            Toast.makeText(context, R.string.register_first_name_needed, Toast.LENGTH_SHORT).show()
            return
        }
        // No checked button (checkedRadioButtonId is -1) or any other id maps to null, which
        // leaves sex unspecified.
        val sex = when (requireView().findViewById<RadioGroup>(R.id.sexRadioGroup).checkedRadioButtonId) {
            R.id.maleRadioButton -> "male"
            R.id.femaleRadioButton -> "female"
            else -> null
        }
        viewModel.register(firstName, textOf(R.id.lastNameEditText), sex, textOf(R.id.birthdayEditText))
            .observe(viewLifecycleOwner) { resource ->
                when (resource.status) {
                    Status.LOADING -> appActivity.showAlert(R.string.register_progress)
                    Status.SUCCESS -> {
                        Alerter.hide()
                        findNavController().navigate(
                            RegisterFragmentDirections.actionRegisterFragmentToWelcomeFragment()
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
