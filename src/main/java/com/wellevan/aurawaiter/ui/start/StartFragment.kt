package com.wellevan.aurawaiter.ui.start

import com.wellevan.aurawaiter.R
import com.wellevan.aurawaiter.ui.base.BaseFragment

/**
 * The graph's start destination; MainActivity leaves it at once for the first real screen.
 */
class StartFragment : BaseFragment(R.layout.fragment_start)
