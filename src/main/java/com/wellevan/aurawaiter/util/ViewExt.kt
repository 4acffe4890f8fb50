package com.wellevan.aurawaiter.util

import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import java.text.DecimalFormatSymbols
import java.text.NumberFormat

/**
 * Updates stop when the owner's lifecycle is destroyed, so no manual removal is needed.
 */
fun TextView.setText(textLiveData: LiveData<String>, viewLifecycleOwner: LifecycleOwner) {
    textLiveData.observe(viewLifecycleOwner, Observer {
        text = it
    })
}

// Shows the amount with the tenge sign, digit groups separated by spaces
fun TextView.setText(text: Double) {
    // Uses the default locale's format. For example, 1234.5 in an English locale gives "1,234.5",
    // shown as "1 234.5 ₸"; in a Russian one, "1 234,5 ₸".
    this.text = "${NumberFormat.getInstance().format(text)} \u20B8"
        .replace(DecimalFormatSymbols.getInstance().groupingSeparator, ' ')
}

fun EditText.onDone(callback: () -> Unit) {
    imeOptions = EditorInfo.IME_ACTION_DONE
    // A single line keeps Enter from adding a newline instead of sending the Done action.
    maxLines = 1
    setOnEditorActionListener { _, actionId, _ ->
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            callback.invoke()
        }
        // Returning false leaves the event unconsumed, so the default Done handling still runs
        // after the callback.
        false
    }
}
