/*
 * Binds one zone row. It shows the title, shows the indicator only when the row is selected, and
 * passes the zone guid to the adapter's callback on click.
 */
package com.wellevan.aurawaiter.ui.table

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.wellevan.aurawaiter.R
import com.wellevan.aurawaiter.db.entities.RestaurantZone

class ZoneViewHolder(view: View, val onClick: (String) -> Unit): RecyclerView.ViewHolder(view) {
    private val titleTextView = view.findViewById<TextView>(R.id.tableZoneTitleTextView)
    private val selectedIndicatorView = view.findViewById<View>(R.id.selectedIndiciatorView)

    fun bind(item: RestaurantZone, selected: Boolean = false) {
        titleTextView.text = item.title
        selectedIndicatorView.visibility = if (selected) View.VISIBLE else View.GONE
        // The listener is replaced on every bind, so a recycled row reports the zone it currently
        // shows.
        itemView.setOnClickListener {
            onClick(item.zoneGuid)
        }
    }
}
