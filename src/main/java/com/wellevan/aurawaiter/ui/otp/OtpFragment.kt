/*
 * Shows the screen where a user enters an SMS code sent to a phone number passed in the fragment
 * arguments. A completed code goes to OtpViewModel.verify, and the result moves on to the welcome
 * screen or the registration screen. A shared CountDownTimer drives the resend label: while it
 * runs, taps do nothing, and when it ends, the label offers resending through
 * AuthViewModel.requestSms. A resend that enters LOADING restarts the timer, so the cooldown
 * begins again.
 */
package com.wellevan.aurawaiter.ui.otp

import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.wellevan.aurawaiter.R
import com.wellevan.aurawaiter.data.entity.RegistrationStatus
import com.wellevan.aurawaiter.ui.auth.AuthViewModel
import com.wellevan.aurawaiter.ui.base.BaseFragment
import com.wellevan.aurawaiter.util.MILLIS_IN_SEC
import com.wellevan.aurawaiter.util.SECS_IN_MIN
import com.wellevan.aurawaiter.util.Status
import com.wellevan.aurawaiter.util.formatPhoneNumber
import com.tapadoo.alerter.Alerter
import com.mukesh.OtpView

private const val DEFAULT_COOLDOWN_TIME = 5000L

/**
 * The view getters call requireView() on every access, so they may only be used between
 * onViewCreated and onDestroyView.
 */
class OtpFragment : BaseFragment(R.layout.fragment_otp) {
    private val otpView get() = requireView().findViewById<OtpView>(R.id.otpView)
    private val promptTextView get() = requireView().findViewById<TextView>(R.id.promptTextView)
    private val resendOtpTextView get() = requireView().findViewById<TextView>(R.id.resendOtpTextView)
    private val authViewModel by viewModels<AuthViewModel>()
    private val otpViewModel by viewModels<OtpViewModel>()

    companion object {
        private const val ARG_PHONE_NUMBER = "phone_number"

        @JvmStatic
        fun newInstance(phoneNumber: String) : OtpFragment {
            val fragment = OtpFragment()
            val args = Bundle()
            args.putString(ARG_PHONE_NUMBER, phoneNumber)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The !! throws if arguments exist but hold no phone number, so a fragment without it
            // fails at creation.
            otpViewModel.phoneNumber = it.getString(ARG_PHONE_NUMBER)!!
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        appActivity.supportActionBar?.setTitle(R.string.otp_toolbar_title)
        // Each time all digits are entered, a new verify call and observer are started for that
        // code.
        otpView.setOtpCompletionListener { otpNumber ->
            otpViewModel.verify(otpNumber).observe(viewLifecycleOwner, { resource ->
                when (resource.status) {
                    Status.LOADING -> {
                        appActivity.showAlert(R.string.otp_confirmation)
                    }
                    Status.SUCCESS -> {
                        // Only REGISTERED and UNREGISTERED navigate; any other status just hides
                        // the alert.
                        when (resource.data) {
                            RegistrationStatus.REGISTERED -> {
                                findNavController().navigate(
                                    OtpFragmentDirections.actionOtpFragmentToWelcomeFragment()
                                )
                            }
                            RegistrationStatus.UNREGISTERED -> {
                                // Registration gets both the phone number and the entered code.
                                findNavController().navigate(
                                    OtpFragmentDirections.actionOtpFragmentToRegisterFragment(
                                        otpViewModel.phoneNumber,
                                        otpNumber
                                    )
                                )
                            }
                            else -> { }
                        }
                        Alerter.hide()
                    }
                    Status.ERROR -> {
                        Alerter.hide()
                        Toast.makeText(context, resource.message, Toast.LENGTH_SHORT).show()
                    }
                }
            })
        }

        arguments?.let {
            val phoneNumber = it.getString(ARG_PHONE_NUMBER)
            if (phoneNumber != null) {
                promptTextView.text = getString(
                    R.string.otp_prompt,
                    phoneNumber.formatPhoneNumber()
                )
            }
        }

        // Taps do nothing until the timer's onFinish installs the resend handler.
        resendOtpTextView.setOnClickListener { }
        startCountdownTimer()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the ticks, which would otherwise call requireView() after the view is gone.
        timer.cancel()
    }

    private fun requestSms() {
        val phoneNumber = arguments?.getString(ARG_PHONE_NUMBER)!!
        authViewModel.requestSms(phoneNumber).observe(viewLifecycleOwner, { resource ->
            when (resource.status) {
                Status.LOADING -> {
                    appActivity.showAlert(R.string.otp_sending_sms)
                    // Each LOADING emission restarts the cooldown, so the resend label is disabled
                    // again while the SMS is sent.
                    startCountdownTimer()
                }
                Status.ERROR -> {
                    Toast.makeText(context, R.string.otp_sms_sending_error, Toast.LENGTH_SHORT).show()
                }
                Status.SUCCESS -> {
                    Toast.makeText(context, R.string.otp_sms_sending_success, Toast.LENGTH_SHORT).show()
                }
            }
        })
    }

    private fun startCountdownTimer() {
        // onFinish runs first to reset the label and listener, cancel drops any running countdown,
        // and start begins a full new cooldown.
        timer.onFinish()
        timer.cancel()
        timer.start()
    }

    /**
     * Built when the fragment is constructed and reused for every cooldown, ticking once per
     * MILLIS_IN_SEC over DEFAULT_COOLDOWN_TIME.
     */
    private val timer = object : CountDownTimer(DEFAULT_COOLDOWN_TIME, MILLIS_IN_SEC) {
        override fun onTick(millis: Long) {
            val t = millis / MILLIS_IN_SEC
            // The tens test pads seconds under ten: with 5 seconds left in the minute it shows
            // (00:05), while 45 shows (00:45).
            if (t % SECS_IN_MIN / 10 > 0) { // for the extra 0 on the tens
                resendOtpTextView.text = getString(
                    R.string.otp_resend_time,
                    "(0" + (t / SECS_IN_MIN) + ":" + t % SECS_IN_MIN + ")"
                )
            } else {
                resendOtpTextView.text = getString(
                    R.string.otp_resend_time,
                    "(0" + (t / SECS_IN_MIN) + ":0" + t % SECS_IN_MIN + ")"
                )
            }
            resendOtpTextView.setTextColor(Color.parseColor("#333333"))
            // Each tick clears the resend handler, so a tap during the countdown does nothing.
            resendOtpTextView.setOnClickListener { }
        }

        override fun onFinish() {
            resendOtpTextView.setText(R.string.otp_resend)
            resendOtpTextView.setTextColor(resources.getColor(R.color.colorAccent))
            // Only the finished state lets a tap request a new SMS.
            resendOtpTextView.setOnClickListener {
                requestSms()
            }
        }
    }
}
