/*
 * Draws one restaurant logo at a size that shows whether it is selected, and passes taps to a
 * callback supplied by the adapter. bind must run before setSize, because setSize converts dp to
 * pixels with the context that bind stores.
 */
package com.wellevan.aurawaiter.ui.welcome

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.wellevan.aurawaiter.R
import com.wellevan.aurawaiter.db.entities.Restaurant
import com.wellevan.aurawaiter.util.dpToPx
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

/**
 * Logo edge lengths in dp. The selected logo is 20 dp larger, so a picked restaurant stands out.
 */
private const val DEFAULT_SIZE_DP = 60
private const val SELECTED_SIZE_DP = 80

class RestaurantLogoViewHolder(private val view: View) : RecyclerView.ViewHolder(view) {

    private val logoImageView: ImageView = view.findViewById(R.id.logoImageView)
    private var size = DEFAULT_SIZE_DP
    private lateinit var context: Context

    private fun setSize(value: Int) {
        // Width and height get the same pixel value, so the logo stays square at either size.
        logoImageView.layoutParams =
            LinearLayout.LayoutParams(context.dpToPx(value), context.dpToPx(value))
        logoImageView.invalidate()
        size = value
    }

    fun bind(restaurant: Restaurant, context: Context, selected: Boolean, onClick: () -> Unit) {
        this.context = context
        // Any restaurant with a logo shows the same fixed image
        restaurant.logo?.let {
            Glide.with(context)
                .load("https://1.bp.blogspot.com/-ekI2RECaO_8/XXHqksozPvI/AAAAAAAAAFU/aPs3b0ztTgQM7IWd-lasiXOFjW-Ndx8KQCLcBGAs/s1600/logo%2B13.png")
                .apply(RequestOptions.circleCropTransform())
                .into(logoImageView)
        }
        setSize(
            when(selected) {
                true -> SELECTED_SIZE_DP
                false -> DEFAULT_SIZE_DP
            })
        // Replaces the listener from any earlier bind, so a recycled view calls only the latest
        // callback.
        view.setOnClickListener { onClick() }
    }
}
