/*
 * Shows restaurant zones as rows and keeps track of one selected zone guid, which is published
 * through selectedZoneLiveData. Row clicks in ZoneViewHolder come back through onClick. It stores
 * the guid, posts it and rebinds every row so only the matching row shows its indicator.
 */
package com.wellevan.aurawaiter.ui.table

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.wellevan.aurawaiter.R
import com.wellevan.aurawaiter.db.entities.RestaurantZone

class ZoneAdapter :
    RecyclerView.Adapter<ZoneViewHolder>() {
    /**
     * Assigning a new list does not refresh the rows by itself.
     */
    var data: List<RestaurantZone> = emptyList()
    var selectedZoneGuid: String? = null
    private val mtSelectedZoneLiveData = MutableLiveData<String>()
    val selectedZoneLiveData: LiveData<String>
        get() = mtSelectedZoneLiveData

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ZoneViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_table_zone_layout, parent, false)
        return ZoneViewHolder(view, ::onClick)
    }

    override fun onBindViewHolder(holder: ZoneViewHolder, position: Int) {
        // The first zone is selected by default when nothing has been chosen yet
        if (selectedZoneGuid == null && position == 0) {
            selectedZoneGuid = data[position].zoneGuid
            mtSelectedZoneLiveData.value = selectedZoneGuid
        }

        // Selection is decided by guid equality. If two zones share a guid, both rows show the
        // indicator.
        holder.bind(data[position], selectedZoneGuid == data[position].zoneGuid)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    private fun onClick(guid: String) {
        selectedZoneGuid = guid
        mtSelectedZoneLiveData.value = guid
        // A full rebind is needed because the previously selected row must also hide its
        // indicator.
        notifyDataSetChanged()
    }
}
