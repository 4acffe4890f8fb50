/*
 * Binds one product row in one of two states, not yet added or added with a quantity. Both
 * overloads set the same views, so the last call on a recycled row fully decides its look. A tap
 * on the row always calls addProduct with the product id. The delete button is hidden in the first
 * state and shown in the second, and it is dimmed and inert when products are locked.
 */
package com.wellevan.aurawaiter.ui.receipt

import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.wellevan.aurawaiter.R
import com.wellevan.aurawaiter.db.entities.Product
import com.wellevan.aurawaiter.util.OPACITY_FULL
import com.wellevan.aurawaiter.util.setText

class ProductViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val quantityTextView: TextView = view.findViewById(R.id.quantityTextView)
    private val titleTextView: TextView = view.findViewById(R.id.titleTextView)
    private val priceTextView: TextView = view.findViewById(R.id.priceTextView)
    private val deleteButton: ImageButton = view.findViewById(R.id.deleteButton)
    private val root: ConstraintLayout = view.findViewById(R.id.root)

    fun bind(product: Product, addProduct: (productId: Int) -> Unit, removeProduct: (productId: Int) -> Unit) {

        root.setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.colorProductNotAdded))
        // With no quantity yet, the badge shows up to the first two characters of the title: for
        // example, "Espresso" shows "Es".
        quantityTextView.text = product.title.take(2)
        titleTextView.text = product.title
        priceTextView.setText(product.price)

        itemView.setOnClickListener {
            addProduct(product.id)
        }

        deleteButton.visibility = View.GONE
        deleteButton.setOnClickListener { removeProduct(product.id) }
    }

    fun bind(product: Product, addProduct: (productId: Int) -> Unit, removeProduct: (productId: Int) -> Unit, productQuantity: Double, productsLocked: Boolean) {

        root.setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.colorProductAdded))
        // The quantity is truncated for display, not rounded: 2.9 shows as 2.
        quantityTextView.text = productQuantity.toInt().toString()
        titleTextView.text = product.title
        priceTextView.setText(product.price)

        itemView.setOnClickListener {
            addProduct(product.id)
        }

        deleteButton.visibility = View.VISIBLE
        if(!productsLocked) {
            deleteButton.setOnClickListener { removeProduct(product.id) }
            deleteButton.alpha = OPACITY_FULL
        } else {
            // The empty listener replaces an earlier remove action, so a recycled row can no
            // longer delete once it is locked.
            deleteButton.setOnClickListener { }
            deleteButton.alpha = OPACITY_LOCKED
        }
    }

}
