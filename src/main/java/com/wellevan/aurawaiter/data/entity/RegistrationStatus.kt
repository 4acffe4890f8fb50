/*
 * Two-valued outcome returned by the phone OTP sign-in and registration calls.
 */
package com.wellevan.aurawaiter.data.entity

enum class RegistrationStatus { REGISTERED, UNREGISTERED }
