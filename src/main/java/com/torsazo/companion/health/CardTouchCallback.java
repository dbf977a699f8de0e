/*
 * Hands vertical drags in the card management list to the adapter: getMovementFlags asks the
 * adapter whether a row is primary, and onMove passes both positions to the adapter's move, whose
 * result tells the helper whether the drag was taken.
 */
package com.torsazo.companion.health;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/** Drags a shown card up or down among the shown cards; hidden cards don't move. */
public class CardTouchCallback extends ItemTouchHelper.Callback {
    /**
     * While this is null, every row gets no movement flags.
     */
    CardManagementAdapter adapter;

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        boolean shown = adapter != null && adapter.isPrimary(viewHolder.getBindingAdapterPosition());
        return makeMovementFlags(shown ? ItemTouchHelper.UP | ItemTouchHelper.DOWN : 0, 0);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
            @NonNull RecyclerView.ViewHolder target) {
        return adapter.move(viewHolder.getBindingAdapterPosition(), target.getBindingAdapterPosition());
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // With long-press dragging off, a drag starts only through the helper's startDrag.
        return false;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
    }
}
