/*
 * Shows each card of the health home grid as a single padded text tile, with the card's title and
 * either its values or a no-data line. onBindViewHolder builds the text through title and
 * describe, then picks by card key which screen a tap opens. The adapter reads the list it was
 * given on every bind and count, so whoever changes that list must notify the adapter.
 */
package com.torsazo.companion.health;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torsazo.companion.R;
import com.torsazo.health.core.data.pojo.DataType;
import com.torsazo.companion.health.entity.VPAHealthCard;
import com.torsazo.companion.health.viewholder.data.CardData;
import com.torsazo.health.connect.HealthConnectIntroActivity;
import com.torsazo.health.connect.step.StepDetailActivity;

import app.health.cards.McuActivityBundle;
import cards.ValueRange;

import java.util.List;
import java.util.Locale;

/**
 * The health home grid: one tile a card, titled by its key, with its data when it has some. The
 * Health Connect card opens the step detail, its intro card the Health Connect intro, and the
 * management card the card management screen.
 */
public class AdsHealthAdapter extends RecyclerView.Adapter<AdsHealthAdapter.CardHolder> {
    /**
     * The caller's list is kept as given, so getItemCount and onBindViewHolder always read its
     * current contents.
     */
    private final List<VPAHealthCard> cards;

    public AdsHealthAdapter(List<VPAHealthCard> cards) {
        this.cards = cards;
    }

    static final class CardHolder extends RecyclerView.ViewHolder {
        final TextView text;

        CardHolder(TextView text) {
            super(text);
            this.text = text;
        }
    }

    /** "CARD_HEALTH_CONNECT" reads "Health connect". */
    static String title(String card) {
        String name = card.startsWith("CARD_") ? card.substring(5) : card;
        name = name.replace('_', ' ').toLowerCase(Locale.ROOT);
        // A key of exactly "CARD_" leaves an empty name, and charAt(0) would throw on it, so the
        // empty name is returned as it is.
        return name.isEmpty() ? name : Character.toUpperCase(name.charAt(0)) + name.substring(1);
    }

    /** A card's values as the user reads them, or null when it holds none. */
    static String describe(Context context, Object value) {
        if (value instanceof ValueRange) {
            ValueRange range = (ValueRange) value;
            // A negative value stands for a missing day. Only when both days are missing is there
            // nothing to show; one missing day still shows, with a dash from amount, e.g. today
            // 120 and yesterday -1 give "120" and "–".
            if (range.getToday() < 0 && range.getYesterday() < 0) return null;
            return context.getString(R.string.health_card_today_yesterday, amount(range.getToday()), amount(range.getYesterday()));
        }
        if (value instanceof McuActivityBundle) {
            McuActivityBundle bundle = (McuActivityBundle) value;
            return context.getString(R.string.health_card_activity, bundle.getDataValue(DataType.Step),
                    bundle.getDataValue(DataType.Calorie), bundle.getDataValue(DataType.Distance));
        }
        return value == null ? null : value.toString();
    }

    private static String amount(long value) {
        return value < 0 ? "–" : String.valueOf(value);
    }

    @NonNull
    @Override
    public CardHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView text = new TextView(parent.getContext());
        // Converts 16dp to pixels for the current screen, e.g. a density of 2.0 gives 32px on each
        // side.
        int padding = Math.round(16 * parent.getResources().getDisplayMetrics().density);
        text.setPadding(padding, padding, padding, padding);
        text.setGravity(Gravity.CENTER_VERTICAL);
        text.setBackgroundColor(parent.getContext().getColor(R.color.health_card_background));
        text.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new CardHolder(text);
    }

    @Override
    public void onBindViewHolder(@NonNull CardHolder holder, int position) {
        VPAHealthCard card = cards.get(position);
        Context context = holder.text.getContext();
        // A card with no key gets an empty one, so the key checks below and title("") still work
        // and yield an empty title.
        String key = card.getCard() == null ? "" : card.getCard();
        CardData<?> data = card.getData();
        if ("CARD_MANAGE_ONLY_CLIENT".equals(key)) {
            holder.text.setText(R.string.health_card_manage);
        } else if (data != null && data.hasData() && describe(context, data.getData()) != null) {
            holder.text.setText(title(key) + "\n" + describe(context, data.getData()));
        } else {
            holder.text.setText(title(key) + "\n" + context.getString(R.string.health_card_no_data));
        }
        // Only these three keys open a screen; every other card gets no target and therefore no
        // click action.
        Class<?> target = "CARD_MANAGE_ONLY_CLIENT".equals(key) ? CardManagementActivity.class
                : "CARD_HEALTH_CONNECT_INTRO".equals(key) ? HealthConnectIntroActivity.class
                : "CARD_HEALTH_CONNECT".equals(key) ? StepDetailActivity.class : null;
        // A null listener is set explicitly so that a recycled holder does not keep the tap action
        // of the card it showed before.
        holder.text.setOnClickListener(target == null ? null : v -> context.startActivity(new Intent(context, target)));
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }
}
