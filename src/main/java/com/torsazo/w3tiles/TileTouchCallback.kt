/*
 * Lets rows of a RecyclerView be dragged up or down and never swiped, and hands each accepted move
 * to a TileReorderListener. ItemTouchHelper first asks onMove whether the drop target is
 * acceptable. Only after a true answer does it call onMoved, which passes the from and to
 * positions on to the listener.
 */
package com.torsazo.w3tiles

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.torsazo.w3tiles.TilesFragment.TileReorderListener

class TileTouchCallback : ItemTouchHelper.Callback() {
  private var listener: TileReorderListener? = null

  fun setListener(listener: TileReorderListener?) {
    this.listener = listener
  }

  override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
    return makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)
  }

  override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
    // With no listener set, every move is refused.
    return listener != null && listener!!.isActivePosition(target.bindingAdapterPosition)
  }

  override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}
  override fun onMoved(
    recyclerView: RecyclerView,
    viewHolder: RecyclerView.ViewHolder,
    fromPos: Int,
    target: RecyclerView.ViewHolder,
    toPos: Int,
    x: Int,
    y: Int
  ) {
    super.onMoved(recyclerView, viewHolder, fromPos, target, toPos, x, y)
    if (listener != null) {
      listener!!.onTileMoved(fromPos, toPos)
    }
  }
}
