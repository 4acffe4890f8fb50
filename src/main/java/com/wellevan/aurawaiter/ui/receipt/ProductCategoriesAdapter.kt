/*
 * Lists product categories and keeps one of them selected, reporting each selection through the
 * select callback. The first category is picked automatically when position 0 is bound. A tap on a
 * row goes through selectCategory, which stores the id, reports it and rebinds every row so that
 * only the chosen row shows as selected.
 */
package com.wellevan.aurawaiter.ui.receipt

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.wellevan.aurawaiter.R
import com.wellevan.aurawaiter.db.entities.ProductCategory

class ProductCategoriesAdapter(private val select: (productCategoryId: Int) -> Unit) :
    RecyclerView.Adapter<ProductCategoryViewHolder>() {

    var data: List<ProductCategory> = listOf()
    /**
     * Zero stands for no selection yet, so a category whose id is 0 would be auto-selected again.
     */
    private var selectedCategoryId: Int = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductCategoryViewHolder =
        ProductCategoryViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_product_category, parent, false)
        )

    override fun onBindViewHolder(holder: ProductCategoryViewHolder, position: Int) {
        if (selectedCategoryId == 0 && position == 0) {
            selectedCategoryId = data[position].id
            select(selectedCategoryId)
        }

        holder.bind(data[position], ::selectCategory, selectedCategoryId == data[position].id)
    }

    override fun getItemCount(): Int = data.size

    private fun selectCategory(productCategoryId: Int) {
        selectedCategoryId = productCategoryId
        select(productCategoryId)
        // Rebinding all rows is what removes the highlight from the previously selected row.
        notifyDataSetChanged()
    }
}
