/*
 * Fills one receipt row: a sync indicator colour, the open time as hours and minutes, the receipt
 * number, the table title and the total. bind runs each time the row is reused, so every field and
 * the click listener are set again for the current receipt. This way no value from an earlier
 * receipt stays on screen.
 */
package com.wellevan.aurawaiter.ui.receipts

import android.graphics.Color
import android.text.format.DateFormat
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.wellevan.aurawaiter.R
import com.wellevan.aurawaiter.db.entities.ReceiptWithProducts
import com.wellevan.aurawaiter.util.MILLIS_IN_SEC
import com.wellevan.aurawaiter.util.setText

import java.util.Calendar

class ReceiptViewHolder(private val view: View) : RecyclerView.ViewHolder(view) {

    val openTimeTextView: TextView = view.findViewById(R.id.openTimeTextView)
    val receiptNumberTextView: TextView = view.findViewById(R.id.receiptNumberTextView)
    val receiptTableTextView: TextView = view.findViewById(R.id.receiptTableTextView)
    val receiptTotalTextView: TextView = view.findViewById(R.id.receiptTotalTextView)

    val indicator: View = view.findViewById(R.id.view)

    fun bind(receipt: ReceiptWithProducts, onClick: (receiptGuid: String) -> Unit) {

        // A synced receipt gets a blue strip and an unsynced one gets a grey strip.
        indicator.setBackgroundColor(
            when (receipt.request.synced) {
                true -> Color.parseColor("#019AE8")
                false -> Color.parseColor("#e0e0e0")
            }
        )

        val calendar = Calendar.getInstance()
        // openTime is in seconds: 1700000000 becomes 1700000000000 ms.
        calendar.timeInMillis = receipt.request.openTime * MILLIS_IN_SEC
        // "HH:mm" is a 24-hour clock in the device's default time zone, so an open time of 21:05
        // shows as "21:05".
        openTimeTextView.text = DateFormat.format("HH:mm", calendar).toString()

        receiptNumberTextView.text = when (receipt.request.id) {
            // A null id and -1 both show the "missing" text instead of a number.
            null, -1 -> view.context.getString(R.string.receipt_id_missing)
            else -> view.context.getString(R.string.receipt_id, receipt.request.id)
        }

        // A row with no table gets an empty string, so it does not keep the title from the receipt
        // the view showed before.
        receiptTableTextView.text = if (receipt.table == null) "" else receipt.table?.title

        receiptTotalTextView.setText(receipt.getTotal())

        // The lambda captures this receipt's GUID, and calling bind again replaces the old
        // listener.
        view.setOnClickListener {
            onClick(receipt.request.receiptGuid)
        }
    }

}
