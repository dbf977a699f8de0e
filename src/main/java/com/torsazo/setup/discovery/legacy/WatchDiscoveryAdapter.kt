/*
 * Feeds a RecyclerView of watches found during setup. updateDevices replaces the whole list and
 * redraws it. getItemViewType picks a row kind from each row's position, the list size and the
 * device name. onCreateViewHolder inflates the matching binding, and onBindViewHolder gives each
 * holder its device plus the one selection callback. Info and footer rows report clicks through
 * that callback; the title row binds nothing.
 */
package com.torsazo.setup.discovery.legacy

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.google.android.libraries.wear.companion.setup.WatchDiscoverySetupStep
import com.torsazo.android.common.utils.Logger
import app.ui.binding.ItemFooterBinding
import app.ui.binding.ItemInfoBinding
import app.ui.binding.ItemTitleBinding

/**
 * The constructor callback gets the clicked view and its device, for both watch rows and the
 * footer row.
 */
class WatchDiscoveryAdapter(
    private val onWatchDeviceSelectedCallback: (view: View, device: WatchDiscoverySetupStep.DiscoveredDevice) -> Unit
) : RecyclerView.Adapter<WatchDiscoveryAdapter.ViewHolder>() {
  
  /**
   * Starts empty, so getItemCount returns 0 until updateDevices is called.
   */
  private var devices: MutableList<WatchDiscoverySetupStep.DiscoveredDevice> = arrayListOf()
  
  /**
   * Ordinals serve as the view type ints. getItemViewType only returns TITLE_VIEW, INFO_VIEW or
   * FOOTER_VIEW, and onCreateViewHolder throws for any other value.
   */
  enum class ItemType {
    HEADER_VIEW, TITLE_VIEW, INFO_VIEW, FOOTER_VIEW
  }
  
  //  Refresh Layout
  @SuppressLint("NotifyDataSetChanged")
  fun updateDevices(newDevices: List<WatchDiscoverySetupStep.DiscoveredDevice>) {
    Logger.logFormat(TAG, "addDevices %s", newDevices.size)
    // The given list is kept as is, not copied
    devices = newDevices as MutableList<WatchDiscoverySetupStep.DiscoveredDevice>
    notifyDataSetChanged()
  }
  
  override fun getItemCount(): Int {
    return devices.size
  }
  
  
  override fun getItemViewType(position: Int): Int {
    return when {
      // The footer case is checked first and needs both the name "footer" and the last position.
      // With 3 items where the last is named "footer", position 2 is a footer, 0 is a title and 1
      // is info.
      devices[position].name == "footer" && position == itemCount - 1 -> {
        ItemType.FOOTER_VIEW.ordinal
      }
      
      // A title row needs more than two items. With 2 items, position 0 is shown as info, and a
      // one-item "footer" list still becomes a footer.
      itemCount > 2 && position == 0 -> {
        ItemType.TITLE_VIEW.ordinal
      }
      
      else -> ItemType.INFO_VIEW.ordinal
    }
  }
  
  override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    // Holders are recycled, so each bind sets the click listener again for the item now at this
    // position.
    holder.bind(devices[position], onWatchDeviceSelectedCallback)
  }


  //  Create Layout
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
    // viewType comes from getItemViewType as an ItemType ordinal.
    return if (viewType == ItemType.TITLE_VIEW.ordinal) {
      // attachToRoot is false because RecyclerView adds the row view itself.
      val titleBinding = ItemTitleBinding.inflate(
        LayoutInflater.from(parent.context), parent, false
      )
      ViewHolder.TitleViewHolder(titleBinding)
    } else if (viewType == ItemType.INFO_VIEW.ordinal) {
      val infoBinding = ItemInfoBinding.inflate(
        LayoutInflater.from(parent.context), parent, false
      )
      ViewHolder.InfoViewHolder(infoBinding)
    } else if (viewType == ItemType.FOOTER_VIEW.ordinal) {
      val footerBinding = ItemFooterBinding.inflate(
        LayoutInflater.from(parent.context), parent, false
      )
      ViewHolder.FooterViewHolder(footerBinding)
    } else {
      throw IllegalArgumentException("Viewtype $viewType is not supported")
    }
  }
  
  abstract class ViewHolder(
    binding: ViewBinding,
  ) : RecyclerView.ViewHolder(binding.root) {
    
    abstract fun bind(
      item: WatchDiscoverySetupStep.DiscoveredDevice,
      onWatchDeviceSelectedCallback: (view: View, device: WatchDiscoverySetupStep.DiscoveredDevice) -> Unit
    )
    
    /**
     * Nothing from the item at position 0 is shown here; the row displays only its layout.
     */
    class TitleViewHolder(private val binding: ItemTitleBinding) : ViewHolder(binding) {
      override fun bind(
        item: WatchDiscoverySetupStep.DiscoveredDevice,
        onWatchDeviceSelectedCallback: (view: View, device: WatchDiscoverySetupStep.DiscoveredDevice) -> Unit
      ) {
      }
    }
    
    class InfoViewHolder(private val binding: ItemInfoBinding) : ViewHolder(binding) {
      
      override fun bind(
        item: WatchDiscoverySetupStep.DiscoveredDevice,
        onWatchDeviceSelectedCallback: (view: View, device: WatchDiscoverySetupStep.DiscoveredDevice) -> Unit
      ) {
        // The listener captures this bind's item, so a recycled row reports its latest device.
        val onClickListener = View.OnClickListener {
          onDeviceClicked(onWatchDeviceSelectedCallback, item, it)
        }
        val name = item.name
        // Watch Name
        binding.deviceName.text = name
        // Click Listener
        binding.deviceItem.setOnClickListener(onClickListener)
      }
      
      private fun onDeviceClicked(
        onWatchDeviceSelectedCallback: (view: View, selectedDevice: WatchDiscoverySetupStep.DiscoveredDevice) -> Unit,
        selectedDevice: WatchDiscoverySetupStep.DiscoveredDevice,
        view: View
      ) {
        Logger.log(TAG, "DeviceInfo onClickListener")
        // The view passed is deviceItem, the row that received the click.
        onWatchDeviceSelectedCallback(view, selectedDevice)
      }
    }
    
    
    class FooterViewHolder(private val binding: ItemFooterBinding) : ViewHolder(binding) {
      
      override fun bind(
        item: WatchDiscoverySetupStep.DiscoveredDevice,
        onWatchDeviceSelectedCallback: (view: View, device: WatchDiscoverySetupStep.DiscoveredDevice) -> Unit
      ) {
        // The footer passes its own item to the same selection callback as watch rows. The
        // callback can tell them apart by name.
        val onClickListener = View.OnClickListener {
          onDeviceClicked(onWatchDeviceSelectedCallback, item, it)
        }
        // Click Listener
        binding.footerAction.setOnClickListener(onClickListener)
      }
      
      private fun onDeviceClicked(
        onWatchDeviceSelectedCallback: (
          view: View,
          selectedDevice: WatchDiscoverySetupStep.DiscoveredDevice
        ) -> Unit,
        selectedDevice: WatchDiscoverySetupStep.DiscoveredDevice,
        view: View
      ) {
        Logger.log(TAG, "DeviceInfo onClickListener")
        onWatchDeviceSelectedCallback(view, selectedDevice)
      }
    }
  }
  
  companion object {
    private const val TAG: String = "WatchDiscoveryAdapter"
  }
}
