// Stand-in for the Alerter library (com.tapadoo.alerter), which no registry here serves: only the
// members that the app calls. It lays a bar with the text, and a progress bar when asked, over the
// top of the activity; hide() removes it.
package com.tapadoo.alerter

import android.app.Activity
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import java.lang.ref.WeakReference

class Alerter private constructor(private val activity: Activity) {
    private var text: CharSequence = ""
    private var progress = false
    @ColorRes
    private var backgroundColorRes = android.R.color.darker_gray

    fun setText(text: CharSequence) = apply { this.text = text }

    fun enableProgress(enable: Boolean) = apply { progress = enable }

    fun setBackgroundColorRes(@ColorRes colorRes: Int) = apply { backgroundColorRes = colorRes }

    /**
     * In this stub the bar stays until hide() is called, unlike the Alerter library, whose alert
     * dismisses itself after a default duration.
     */
    fun show(): View {
        val bar = LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(32, 32, 32, 32)
            setBackgroundColor(ContextCompat.getColor(activity, backgroundColorRes))
            addView(TextView(activity).apply {
                text = this@Alerter.text
                setTextColor(Color.WHITE)
            })
            if (progress) {
                addView(ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal).apply {
                    isIndeterminate = true
                })
            }
        }
        (activity.window.decorView as ViewGroup).addView(
            bar,
            FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.TOP
            )
        )
        shown = WeakReference(bar)
        return bar
    }

    companion object {
        private var shown: WeakReference<View>? = null

        @JvmStatic
        fun create(activity: Activity) = Alerter(activity)

        @JvmStatic
        fun hide() {
            shown?.get()?.let { (it.parent as? ViewGroup)?.removeView(it) }
            shown = null
        }
    }
}
