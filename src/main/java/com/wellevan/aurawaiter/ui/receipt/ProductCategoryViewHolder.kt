/*
 * Binds one category row. The selected row gets the accent text colour and a visible indicator,
 * and any other row gets the primary text colour with the indicator gone.
 */
package com.wellevan.aurawaiter.ui.receipt

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.wellevan.aurawaiter.R
import com.wellevan.aurawaiter.db.entities.ProductCategory

class ProductCategoryViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    private val titleTextView: TextView = view.findViewById(R.id.titleTextView)
    private val selectionIndicator: View = view.findViewById(R.id.selectionIndicator)

    fun bind(category: ProductCategory, select: (productCategoryId: Int) -> Unit, selected: Boolean) {
        titleTextView.text = category.title
        // The branch sets the text colour and also yields the visibility, so colour and indicator
        // always change together.
        selectionIndicator.visibility = if(selected) {
            titleTextView.setTextColor(ContextCompat.getColor(itemView.context, R.color.colorAccent))
            View.VISIBLE
        }else {
            titleTextView.setTextColor(ContextCompat.getColor(itemView.context, R.color.textColorPrimary))
            View.GONE
        }

        // The listener is replaced on every bind, so a recycled row reports the id of the category
        // it now shows.
        itemView.setOnClickListener { select(category.id) }
    }
}
