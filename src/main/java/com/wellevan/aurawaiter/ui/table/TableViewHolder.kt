/*
 * Binds one table row, showing the title and one background color when selected and another
 * otherwise. Clicks are forwarded with the table's guid to the callback the adapter supplies.
 */
package com.wellevan.aurawaiter.ui.table

import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.wellevan.aurawaiter.R
import com.wellevan.aurawaiter.db.entities.RestaurantTable

class TableViewHolder(view: View, val onClick: (String) -> Unit) : RecyclerView.ViewHolder(view) {

    private val titleTextView: TextView = view.findViewById(R.id.tableTitleTextView)

    private val root: ConstraintLayout = view.findViewById(R.id.root)

    fun bind(table: RestaurantTable, selected: Boolean = false) {
        titleTextView.text = table.title
        root.setBackgroundColor(Color.parseColor(if (selected) "#2F80ED" else "#333333"))

        // The listener is replaced on every bind, so a recycled view reports the guid of the table
        // it now shows.
        itemView.setOnClickListener {
            onClick(table.tableGuid)
        }
    }
}
