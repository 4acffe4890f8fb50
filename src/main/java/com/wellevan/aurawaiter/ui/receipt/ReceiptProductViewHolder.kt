/*
 * Holds the views of one receipt product row and fills them from a ReceiptProduct. The add and
 * remove buttons call back with the product id. The adapter calls bind for each visible position
 * and passes whether removal is currently locked.
 */
package com.wellevan.aurawaiter.ui.receipt

import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.wellevan.aurawaiter.R
import com.wellevan.aurawaiter.db.entities.ReceiptProduct
import com.wellevan.aurawaiter.util.OPACITY_FULL
import com.wellevan.aurawaiter.util.setText

/**
 * Alpha applied to the remove button while products are locked, so the button looks dimmed but
 * stays visible.
 */
const val OPACITY_LOCKED = 0.7f

class ReceiptProductViewHolder(view: View): RecyclerView.ViewHolder(view) {
    val titleTextView: TextView = view.findViewById(R.id.productTitleTextView)
    val totalTextView: TextView = view.findViewById(R.id.totalTextView)
    val productAddButton: ImageButton = view.findViewById(R.id.productAddButton)
    val productRemoveButton: ImageButton = view.findViewById(R.id.productRemoveButton)
    val quantityTextView: TextView = view.findViewById(R.id.quantityTextView)

    fun bind(product: ReceiptProduct,
             add: (Int) -> Unit,
             remove: (Int) -> Unit,
             productsLocked: Boolean) {
        titleTextView.text = product.product?.title
        // The line total is price times quantity; for example, 2.5 and 3 give 7.5. A missing
        // product or price shows 0.0.
        totalTextView.setText(product.product?.price?.times(product.receiptProduct.quantity) ?: 0.0)
        quantityTextView.text = product.receiptProduct.quantity.toInt().toString()
        productAddButton.setOnClickListener {
            add(product.receiptProduct.productId)
        }
        // Both listeners are set on every bind because a recycled holder would otherwise keep the
        // previous row's actions. The empty listener overwrites any older remove action.
        if (productsLocked) {
            productRemoveButton.setOnClickListener {}
            productRemoveButton.alpha = OPACITY_LOCKED
        }
        else {
            productRemoveButton.setOnClickListener {
                remove(product.receiptProduct.productId)
            }
            productRemoveButton.alpha = OPACITY_FULL
        }
    }
}
