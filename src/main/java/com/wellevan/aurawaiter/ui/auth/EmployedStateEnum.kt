/*
 * Declares an employment state, with NONE beside two definite values.
 */
package com.wellevan.aurawaiter.ui.auth

enum class EmployedStateEnum{
    NONE,
    EMPLOYED,
    UNEMPLOYED
}
