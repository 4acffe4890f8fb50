/*
 * Declares six named states for authentication progress and failure.
 */
package com.wellevan.aurawaiter.ui.auth

enum class AuthStateEnum{
    AUTHENTICATED,
    AUTHENTICATED_NOT_REGISTERED,
    AUTHENTICATING,
    NONE,
    SERVER_ERROR,
    WRONG_CODE
}
