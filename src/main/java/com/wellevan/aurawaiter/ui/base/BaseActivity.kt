/*
 * Defines an activity with no behavior beyond AppCompatActivity.
 */
package com.wellevan.aurawaiter.ui.base

import androidx.appcompat.app.AppCompatActivity

class BaseActivity: AppCompatActivity()
