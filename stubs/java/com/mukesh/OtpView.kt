// Stand-in for the OtpView library (com.mukesh), which no registry here serves: only the members
// that the app and its layouts use. An EditText for the code that calls its completion listener
// once all of the code's digits are in.
package com.mukesh

import android.content.Context
import android.text.InputFilter
import android.text.InputType
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

class OtpView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatEditText(context, attrs) {

    fun interface OnOtpCompletionListener {
        fun onOtpCompleted(otp: String)
    }

    private var listener: OnOtpCompletionListener? = null

    init {
        inputType = InputType.TYPE_CLASS_NUMBER
        // The code length is fixed at four here; the library reads it from the layout's itemCount
        // attribute.
        filters = arrayOf(InputFilter.LengthFilter(ITEM_COUNT))
    }

    fun setOtpCompletionListener(listener: OnOtpCompletionListener) {
        this.listener = listener
    }

    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, after: Int) {
        super.onTextChanged(text, start, before, after)
        if (text != null && text.length == ITEM_COUNT) {
            listener?.onOtpCompleted(text.toString())
        }
    }

    companion object {
        /** Digits in a code. */
        const val ITEM_COUNT = 4
    }
}
