/*
 * Lists access points as rows showing each SSID and hands a tapped row's view and AccessPointInfo
 * to the callback given at construction. Each row is rebound with its item and the callback in
 * onBindViewHolder.
 */
package com.torsazo.setup.sync

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.WifiItemBinding
import wifi.AccessPointInfo

class RestoreWifiAdapter(
    private val onSelectedCallback: (view: View, connectionInfo: AccessPointInfo) -> Unit
) : RecyclerView.Adapter<RestoreWifiAdapter.WifiViewHolder>() {

    /**
     * Starts empty, and getItemCount reports its size.
     */
    private var items: List<AccessPointInfo> = arrayListOf()

    /**
     * One row type only, so onCreateViewHolder ignores viewType.
     */
    override fun getItemViewType(position: Int): Int {
        return 0
    }

    override fun onBindViewHolder(
        holder: WifiViewHolder,
        position: Int
    ) {
        holder.bind(items[position], onSelectedCallback)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): WifiViewHolder {
        // attachToParent is false because RecyclerView attaches the row itself.
        val binding = WifiItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return WifiViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    class WifiViewHolder(private val binding: WifiItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(
            connectionInfo: AccessPointInfo,
            onSelectedCallback: (view: View, connectionInfo: AccessPointInfo) -> Unit
        ) {
            // The listener is set again on each bind, so a recycled holder reports the item now
            // bound to it.
            binding.root.setOnClickListener { view ->
                onSelectedCallback(view, connectionInfo)
            }
            binding.root.text = connectionInfo.networkCredential.ssid
        }
    }

    companion object
}
