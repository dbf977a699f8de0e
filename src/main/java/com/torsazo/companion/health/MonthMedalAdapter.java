/*
 * Keeps its own copy of the medal items, which setMedals replaces. It shows each item as a padded
 * TextView whose text formats the item's month and count through a string resource.
 */
package com.torsazo.companion.health;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torsazo.companion.R;
import com.torsazo.companion.health.entity.MedalItem;

import java.util.ArrayList;
import java.util.List;

/** One row a month: the month and the number of medals earned in it. */
public class MonthMedalAdapter extends RecyclerView.Adapter<MonthMedalAdapter.Holder> {
    private final Activity activity;
    /**
     * setMedals copies into this list, so later changes to a caller's list don't reach the rows.
     */
    private final List<MedalItem> medals = new ArrayList<>();

    public MonthMedalAdapter(Activity activity) {
        this.activity = activity;
    }

    static final class Holder extends RecyclerView.ViewHolder {
        Holder(TextView view) {
            super(view);
        }
    }

    void setMedals(List<MedalItem> items) {
        medals.clear();
        medals.addAll(items);
        // The whole list is redrawn, since the old and new items are not compared.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView view = new TextView(activity);
        // Converts 16dp to pixels: density 2.0 gives 32, and density 1.5 gives 24.
        int padding = Math.round(16 * activity.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        MedalItem item = medals.get(position);
        ((TextView) holder.itemView).setText(activity.getString(R.string.health_medal_month, item.month, item.count));
    }

    @Override
    public int getItemCount() {
        return medals.size();
    }
}
