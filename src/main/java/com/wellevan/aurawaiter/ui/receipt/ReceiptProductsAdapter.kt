/*
 * Lists a receipt's products in a RecyclerView, inflating one row per item and binding it with the
 * shared add and remove callbacks and the current lock flag.
 */
package com.wellevan.aurawaiter.ui.receipt

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.wellevan.aurawaiter.R
import com.wellevan.aurawaiter.db.entities.ReceiptProduct

class ReceiptProductsAdapter(
    private val add: (Int) -> Unit,
    private val remove: (Int) -> Unit
): RecyclerView.Adapter<ReceiptProductViewHolder>() {
    /**
     * Assigning data or productsLocked refreshes nothing by itself; rows show the new values only
     * once they are bound again.
     */
    var data = listOf<ReceiptProduct>()
    var productsLocked = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReceiptProductViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_receipt_product, parent, false)
        return ReceiptProductViewHolder(view)
    }

    override fun onBindViewHolder(holder: ReceiptProductViewHolder, position: Int) {
        holder.bind(data[position], add, remove, productsLocked)
    }

    override fun getItemCount(): Int {
        return data.size
    }
}
