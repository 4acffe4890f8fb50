package com.wellevan.aurawaiter.ui.base

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import com.wellevan.aurawaiter.ui.main.MainActivity

/**
 * A fragment inflating the given layout, with the hosting MainActivity at hand.
 */
open class BaseFragment(@LayoutRes layoutId: Int) : Fragment(layoutId) {

    /**
     * Casts on every access. It throws if the fragment is detached or hosted by another activity.
     */
    val appActivity: MainActivity
        get() = requireActivity() as MainActivity
}
