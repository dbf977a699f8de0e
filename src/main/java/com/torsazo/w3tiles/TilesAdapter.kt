/*
 * Shows one list split into two sections, each under a header row: the active tiles first, then
 * the tile types that can still be added. The lists change only through setActiveTiles and
 * setAvailableTiles, and the limit only through setMaxTiles; each is followed by a full refresh.
 * Toggle switches turn into calls on TilesViewModel. Drags reach the adapter through
 * TileReorderListener, which TileTouchCallback calls.
 */
package com.torsazo.w3tiles

import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.torsazo.w3tiles.TilesFragment.TileReorderListener
import databinding.ItemActiveTileBinding
import databinding.ItemAvailableTileBinding
import databinding.ItemHeaderBinding
import tiles.Tile
import tiles.TileType
import app.notifications.ToastUtil
import java.util.Collections

class TilesAdapter constructor(private val viewModel: TilesViewModel, private val itemTouchHelper: ItemTouchHelper) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), TileReorderListener {
  /**
   * Limit on active tiles until setMaxTiles replaces it; once the limit is reached, available rows
   * refuse to switch on.
   */
  private var maxTiles = 5
  private val activeTiles: MutableList<Tile> = ArrayList<Tile>()
  private val availableTiles: MutableList<TileType> = ArrayList<TileType>()

  override fun isActivePosition(position: Int): Boolean {
    // Covers every row after the first: with 3 active and 4 available tiles, itemCount is 9 and
    // positions 1 to 8 pass.
    return position > 0 && position < activeTiles.size + availableTiles.size + 2
  }

  override fun onTileMoved(fromPosition: Int, toPosition: Int) {
    // Keeps moves inside the active section, whose rows are positions 1 to activeTiles.size.
    if (fromPosition > activeTiles.size || toPosition > activeTiles.size) {
      return
    }
    // Adapter position p maps to list index p - 1. With 3 active tiles, a drag from 2 to 3 first
    // moves activeTiles[1] to index 2 in the model, then swaps indices 1 and 2 locally. The tile
    // is read before the swap.
    viewModel.moveTile(activeTiles.get(fromPosition - 1), toPosition - 1)
    Collections.swap(activeTiles, fromPosition - 1, toPosition - 1)
    notifyItemMoved(fromPosition, toPosition)
  }

  override fun getItemCount(): Int {
    // Two header rows on top of both lists.
    return activeTiles.size + 1 + availableTiles.size + 1
  }

  // Layout: active header, active tiles, available header, available tiles.
  override fun getItemViewType(position: Int): Int {
    // With 3 active tiles, position 4 is the available header and positions from 5 on are
    // available tiles.
    return if (position == 0) VIEW_TYPE_ACTIVE_HEADER else if (position == activeTiles.size + 1) VIEW_TYPE_AVAILABLE_HEADER else if (position > 0 && position <= activeTiles.size) VIEW_TYPE_ACTIVE else VIEW_TYPE_AVAILABLE
  }

  fun setActiveTiles(activeTiles: List<Tile>) {
    // Only a change in count replaces the list; a new list of the same size is not copied.
    if (activeTiles.size == this.activeTiles.size) {
      return
    }
    this.activeTiles.clear()
    for (tile in activeTiles) {
      this.activeTiles.add(tile)
    }
    // A full refresh also rebinds the header counter and decides again which toggle listener each
    // available row gets.
    this.notifyDataSetChanged()
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    if (holder is ActiveTileViewHolder) {
      holder.binding.icon.setBackground(null)
      holder.binding.icon.setImageDrawable(activeTiles.get(position - 1).type.previewImageDrawable)
      holder.binding.title.setText(activeTiles.get(position - 1).type.name)
      holder.binding.subtitle.setText(activeTiles.get(position - 1).type.app)
      holder.binding.toggle.setChecked(true)
      holder.binding.dragHandle.setOnTouchListener { v: View?, event: MotionEvent? ->
        if (event != null && event.action == MotionEvent.ACTION_DOWN) {
          // Returning false leaves the touch event unconsumed.
          itemTouchHelper.startDrag(holder)
        }
        false
      }
      holder.binding.toggle.setOnCheckedChangeListener { buttonView: CompoundButton?, isChecked: Boolean ->
        // The holder may have been moved by dragging since it was bound.
        val currentPosition = holder.bindingAdapterPosition
        if (!isChecked && currentPosition != RecyclerView.NO_POSITION) {
          // Position p maps back to index p - 1.
          viewModel.removeTile(activeTiles.get(currentPosition - 1))
        }
      }
    } else if (holder is AvailableTileViewHolder) {
      holder.binding.icon.setBackground(null)
      // Available tiles start two rows after the active ones, so the index is position - 2 -
      // activeTiles.size; with 3 active tiles, position 5 is index 0.
      holder.binding.icon.setImageDrawable(availableTiles.get(position - 2 - activeTiles.size)
        .previewImageDrawable)
      holder.binding.title.setText(availableTiles.get(position - 2 - activeTiles.size)
        .name)
      holder.binding.subtitle.setText(availableTiles.get(position - 2 - activeTiles.size)
        .app)
      holder.binding.toggle.setChecked(false)
      // The limit is checked at bind time, so a row's listener changes only when that row is
      // rebound.
      if (activeTiles.size < maxTiles) {
        holder.binding.toggle.setOnCheckedChangeListener { buttonView: CompoundButton?, isChecked: Boolean ->
          if (isChecked) {
            // Uses the position captured at bind time, not the current adapter position.
            viewModel.addTile(availableTiles.get(position - 2 - activeTiles.size))
          }
        }
      } else {
        holder.binding.toggle.setOnCheckedChangeListener { buttonView: CompoundButton?, isChecked: Boolean ->
          holder.binding.toggle.setChecked(false)
          ToastUtil.show(R.string.tiles_exceeds_max)
        }
      }
    } else if (holder is HeaderViewHolder) {
      if (position == 0) {
        holder.binding.title.setText(holder.itemView.context.getString(R.string.tiles_active_tiles))
        holder.binding.counter.setVisibility(View.VISIBLE)
        holder.binding.counter.setText(
          holder.itemView.context.getString(
            R.string.tiles_counter_format,
            activeTiles.size,
            maxTiles
          )
        )
        // The hint shows only while no tile is active.
        holder.binding.hint.setVisibility(if (activeTiles.size == 0) View.VISIBLE else View.GONE)
      } else {
        holder.binding.title.setText(holder.itemView.context.getString(R.string.tiles_available_tiles))
        holder.binding.counter.setVisibility(View.GONE)
        holder.binding.hint.setVisibility(View.GONE)
      }
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val inflater = LayoutInflater.from(parent.context)
    when (viewType) {
      VIEW_TYPE_ACTIVE -> return ActiveTileViewHolder(ItemActiveTileBinding.inflate(inflater))
      VIEW_TYPE_ACTIVE_HEADER, VIEW_TYPE_AVAILABLE_HEADER -> return HeaderViewHolder(ItemHeaderBinding.inflate(inflater))
      else -> return AvailableTileViewHolder(ItemAvailableTileBinding.inflate(inflater))
    }
  }

  fun setAvailableTiles(availableTiles: List<TileType>) {
    if (availableTiles.size == this.availableTiles.size) {
      return
    }
    this.availableTiles.clear()
    for (type in availableTiles) {
      this.availableTiles.add(type)
    }
    this.notifyDataSetChanged()
  }

  fun setMaxTiles(maxTiles: Int) {
    this.maxTiles = maxTiles
    this.notifyDataSetChanged()
  }

  class ActiveTileViewHolder(val binding: ItemActiveTileBinding) : RecyclerView.ViewHolder(binding.getRoot())
  class AvailableTileViewHolder(val binding: ItemAvailableTileBinding) : RecyclerView.ViewHolder(binding.getRoot())
  class HeaderViewHolder(val binding: ItemHeaderBinding) : RecyclerView.ViewHolder(binding.getRoot())

  companion object {
    private val VIEW_TYPE_ACTIVE = 0
    private val VIEW_TYPE_AVAILABLE = 1
    private val VIEW_TYPE_ACTIVE_HEADER = 2
    private val VIEW_TYPE_AVAILABLE_HEADER = 3
  }
}
