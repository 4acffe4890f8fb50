package com.wellevan.aurawaiter.util

import android.content.Context
import com.google.i18n.phonenumbers.PhoneNumberUtil
import java.io.IOException

fun Context.dpToPx(dp: Int): Int {
    return Math.round(dp * resources.displayMetrics.density)
}

fun String.formatPhoneNumber(): String {
    val phoneUtil = PhoneNumberUtil.getInstance()
    val code = "KZ"
    // Numbers without a leading + are read as Kazakhstan numbers; unparseable input throws
    // NumberParseException.
    val phoneNumber = phoneUtil.parse(this, code)
    return phoneUtil.format(phoneNumber, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL)
}

suspend fun <T> retryIO(
        times: Int = Int.MAX_VALUE,
        delay: Long = 100,
        block: suspend () -> T
): T {
    // With times = 3 this makes two guarded tries and one final try; only IOException is retried,
    // other exceptions propagate at once.
    repeat(times - 1) {
        try {
            return block()
        } catch (e: IOException) {
            // you can log an error here and/or make a more finer-grained
            // analysis of the cause to see if retry is needed
        }
        kotlinx.coroutines.delay(delay)
    }
    // This attempt is unguarded, so its IOException reaches the caller.
    return block() // last attempt
}
