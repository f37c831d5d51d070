package com.bravebex.evry.presentation.earning.redeem.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bravebex.evry.model.data.RedeemType
import com.bravebex.mobile.R
import com.bumptech.glide.Glide
import redeem.RedeemVendors.RedeemVendor

/**
 * The redeem vendor list; a tap hands on the vendor's id and the kind of screen that redeems it.
 */
class RedeemAdapter(
    private val onVendorClick: (String, RedeemType) -> Unit,
) : RecyclerView.Adapter<RedeemAdapter.ViewHolder>() {

    var vendors: List<RedeemVendor> = emptyList()
        private set

    /** True while the vendors shown could not be refreshed from the server. */
    var isOffline = false

    fun updateVendors(vendors: List<RedeemVendor>) {
        isOffline = false
        restoreVendors(vendors)
    }

    fun restoreVendors(vendors: List<RedeemVendor>) {
        this.vendors = vendors
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = vendors.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.layout_redeem_vendor_item, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val vendor = vendors[position]
        holder.name.text = vendor.name
        Glide.with(holder.itemView).load(vendor.iconUrl).placeholder(R.drawable.ic_card_placeholder_for_redeem).into(holder.icon)
        holder.itemView.setOnClickListener { onVendorClick(vendor.id, vendor.redeemType) }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.requireViewById(R.id.icon)
        val name: TextView = view.requireViewById(R.id.name)
    }
}
