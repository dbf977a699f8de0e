/*
 * Backs the card management list with two lists shown one after the other: the shown cards first,
 * then the hidden ones. Positions below the number of shown cards map to that list, and the rest
 * map to the hidden list. Dragging, started from a row's handle through the touch helper, calls
 * move and only reorders shown cards. A row's button calls toggle, which moves the card across and
 * rebinds the whole list.
 */
package com.torsazo.companion.health;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.torsazo.companion.R;
import com.torsazo.companion.health.viewholder.HealthCardItem;

import java.util.Collections;
import java.util.List;

import app.binding2.CardMgrItemBinding;

/**
 * The shown cards, in grid order, then the hidden ones. A shown card is dragged by its handle and
 * hidden by its button; a hidden card's button shows it again at the end of the grid.
 */
public class CardManagementAdapter extends RecyclerView.Adapter<CardManagementAdapter.Holder> {
    private final Activity activity;
    private final ItemTouchHelper touchHelper;
    /**
     * The adapter changes these two lists in place, and the activity saves its own two lists, so
     * what gets saved follows these edits only when both refer to the same instances.
     */
    private final List<HealthCardItem> primaryCards;
    private final List<HealthCardItem> secondaryCards;

    public CardManagementAdapter(Activity activity, ItemTouchHelper touchHelper, List<HealthCardItem> primaryCards,
            List<HealthCardItem> secondaryCards) {
        this.activity = activity;
        this.touchHelper = touchHelper;
        this.primaryCards = primaryCards;
        this.secondaryCards = secondaryCards;
    }

    static final class Holder extends RecyclerView.ViewHolder {
        final CardMgrItemBinding binding;

        Holder(CardMgrItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    boolean isPrimary(int position) {
        return position >= 0 && position < primaryCards.size();
    }

    HealthCardItem item(int position) {
        // For example, with 2 shown cards, position 3 maps to hidden index 1.
        return isPrimary(position) ? primaryCards.get(position) : secondaryCards.get(position - primaryCards.size());
    }

    /** Moves a shown card to another shown position; false when either position is not a shown card. */
    boolean move(int from, int to) {
        // Moves that start in or reach into the hidden section are refused, which keeps the
        // boundary between the two sections fixed while dragging.
        if (!isPrimary(from) || !isPrimary(to)) {
            return false;
        }
        Collections.swap(primaryCards, from, to);
        notifyItemMoved(from, to);
        return true;
    }

    /** Hides a shown card or shows a hidden one (at the end of the shown cards). */
    @SuppressLint("NotifyDataSetChanged")
    void toggle(int position) {
        HealthCardItem card = item(position);
        if (card.primary) {
            // remove(Object) matches by equals, and HealthCardItem does not override it, so this
            // removes this exact instance.
            primaryCards.remove(card);
            // A hidden card goes to the top of the hidden section, right under the shown cards,
            // while a card that is shown again goes to the end of the shown cards.
            secondaryCards.add(0, card);
        } else {
            secondaryCards.remove(card);
            primaryCards.add(card);
        }
        card.primary = !card.primary;
        // Both sections change and every row after the edit shifts, so the whole list is rebound
        // rather than notified item by item.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(CardMgrItemBinding.inflate(LayoutInflater.from(activity), parent, false));
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        HealthCardItem card = item(position);
        holder.binding.tvCardName.setText(AdsHealthAdapter.title(card.card));
        holder.binding.tvCardDesc.setText(card.primary ? R.string.health_card_shown : R.string.health_card_hidden);
        holder.binding.cardOperateIcon.setImageResource(card.primary ? android.R.drawable.ic_delete : android.R.drawable.ic_input_add);
        // The position is read when the button is clicked, not when the row is bound, because
        // notifyItemMoved does not rebind and a position captured at bind time would be stale
        // after a drag.
        holder.binding.cardOperateIcon.setOnClickListener(v -> toggle(holder.getBindingAdapterPosition()));
        // INVISIBLE rather than GONE keeps the handle's space, so hidden rows stay lined up with
        // shown ones.
        holder.binding.draggableIcon.setVisibility(card.primary ? View.VISIBLE : View.INVISIBLE);
        holder.binding.draggableIcon.setOnTouchListener((v, event) -> {
            // Returning false leaves the touch unconsumed, so the handle's other touch handling
            // still runs after the drag has started.
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                touchHelper.startDrag(holder);
            }
            return false;
        });
    }

    @Override
    public int getItemCount() {
        return primaryCards.size() + secondaryCards.size();
    }
}
