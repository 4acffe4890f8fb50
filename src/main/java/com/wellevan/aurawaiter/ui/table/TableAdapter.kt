/*
 * Shows restaurant tables in a RecyclerView and keeps at most one table selected, by guid, drawing
 * the matching row as highlighted. A user click toggles the selection and publishes it through
 * selectedTableLiveData. setTable marks a table from outside without publishing anything. Both
 * paths redraw the whole list.
 */
package com.wellevan.aurawaiter.ui.table

import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.wellevan.aurawaiter.R
import com.wellevan.aurawaiter.db.entities.RestaurantTable
import android.view.LayoutInflater

class TableAdapter : RecyclerView.Adapter<TableViewHolder>() {

    var data: List<RestaurantTable> = listOf()

    /**
     * Null means no row is highlighted; onBindViewHolder compares it with each row's tableGuid.
     */
    var selectedTableGuid: String? = null

    /**
     * Only onClick writes here, so observers see user clicks and never setTable calls.
     */
    private val mtSelectedTableLiveData: MutableLiveData<String?> = MutableLiveData()

    val selectedTableLiveData: LiveData<String?>
        get() = mtSelectedTableLiveData

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TableViewHolder {
        return TableViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_table_layout, parent, false),
            this::onClick
        )
    }

    override fun onBindViewHolder(holder: TableViewHolder, position: Int) {
        holder.bind(data[position], selectedTableGuid == data[position].tableGuid)
    }

    fun setTable(guid: String?) {
        // Marks the receipt's table as it is; passing the same guid again keeps it marked.
        selectedTableGuid = guid
        // A full redraw is used because both the old and the new selected rows change color.
        notifyDataSetChanged()
    }

    /**
     * Toggles the selection. With "A" selected, clicking "B" emits "B", and clicking "A" emits
     * null.
     */
    private fun onClick(guid: String) {
        if (selectedTableGuid != guid) {
            selectedTableGuid = guid
        } else {
            selectedTableGuid = null
        }
        // setValue must run on the main thread, which is where click callbacks arrive.
        mtSelectedTableLiveData.value = selectedTableGuid
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = data.size
}
