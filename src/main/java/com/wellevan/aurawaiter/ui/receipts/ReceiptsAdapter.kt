/*
 * Connects a list of receipts to a RecyclerView. Each holder comes from item_receipt_layout and is
 * bound to the receipt at its position, with the same click callback for every row. data can be
 * reassigned, but the list is only redrawn when the adapter is notified of the change.
 */
package com.wellevan.aurawaiter.ui.receipts

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.wellevan.aurawaiter.R
import com.wellevan.aurawaiter.db.entities.ReceiptWithProducts

class ReceiptsAdapter(
    val click: (guid: String) -> Unit,
    var data: List<ReceiptWithProducts> = emptyList()
) : RecyclerView.Adapter<ReceiptViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReceiptViewHolder {
        // attachToRoot is false because RecyclerView adds the row view to the list itself.
        val v: View = LayoutInflater.from(parent.context).inflate(R.layout.item_receipt_layout, parent, false)
        return ReceiptViewHolder(v)
    }

    override fun onBindViewHolder(holder: ReceiptViewHolder, position: Int) {
        holder.bind(data[position], click)
    }

    override fun getItemCount(): Int {
        return data.size
    }
}
