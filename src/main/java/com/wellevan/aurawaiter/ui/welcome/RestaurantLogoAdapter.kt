/*
 * Shows restaurants as tappable logos and tracks which one is picked. The choice is kept in
 * selectedRestaurant for drawing and published through selectedRestaurantLiveData for observers. A
 * tap stores it and rebinds every row, so only the row with the matching GUID is drawn enlarged.
 */
package com.wellevan.aurawaiter.ui.welcome

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.wellevan.aurawaiter.R
import com.wellevan.aurawaiter.db.entities.Restaurant

class RestaurantLogoAdapter(
    var data: List<Restaurant>,
    val context: Context
) : RecyclerView.Adapter<RestaurantLogoViewHolder>() {


    /**
     * Rows are matched against this by restaurantGuid, not by object identity.
     */
    var selectedRestaurant: Restaurant? = null
    val selectedRestaurantLiveData = MutableLiveData<Restaurant>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RestaurantLogoViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_restaurant_logo, parent, false)
        return RestaurantLogoViewHolder(view)
    }

    override fun onBindViewHolder(holder: RestaurantLogoViewHolder, position: Int) {
        // A single restaurant is selected automatically, without a refresh
        if(data.size == 1) {
            // Passing false avoids asking for a full rebind while a row is being bound. Because
            // this runs before holder.bind, a lone restaurant is drawn as selected on its first
            // bind.
            selectRestaurant(data[position], false)
        }
        holder.bind(data[position], context, selectedRestaurant?.restaurantGuid == data[position].restaurantGuid) { selectRestaurant(data[position]) }
    }

    private fun selectRestaurant(restaurant: Restaurant, updateData: Boolean = true) {
        selectedRestaurant = restaurant
        selectedRestaurantLiveData.value = restaurant
        // Rebinding all rows shrinks the previously selected logo and enlarges the new one.
        if(updateData) notifyDataSetChanged()
    }

    override fun getItemCount(): Int = data.size


}
