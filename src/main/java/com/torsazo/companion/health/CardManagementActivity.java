/*
 * Lets the user reorder and show or hide the home grid's cards in a list. onCreate wires the
 * injected adapter, touch helper, callback and decoration to the list and then loads both card
 * lists from the saved configuration. When the screen is finishing it writes both lists back as
 * comma-separated keys and sends a local broadcast so the grid can reload.
 */
package com.torsazo.companion.health;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torsazo.companion.R;
import com.torsazo.companion.health.viewholder.HealthCardItem;

import java.util.ArrayList;
import java.util.List;

import app.binding2.CardsListBinding;
import healthapi.HealthRepository;

/**
 * Reorders and hides the health home's cards. The arrangement is saved when the screen is left,
 * and the home grid is told to reload it.
 */
public class CardManagementActivity extends HiltHealthActivity {
    HealthRepository healthRepository;
    List<HealthCardItem> primaryCards;
    List<HealthCardItem> secondaryCards;
    ItemTouchHelper touchHelper;
    CardManagementAdapter adapter;
    CardTouchCallback touchCallback;
    RecyclerView.ItemDecoration itemDecoration;
    private CardsListBinding binding;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_card_management;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.health_card_manage);
        // The binding is made on the first child of the base activity's content view, which is
        // expected to be the inflated activity_card_management layout.
        binding = CardsListBinding.bind(getContentView().getChildAt(0));
        binding.failedText.setVisibility(View.GONE);
        binding.retryButton.setVisibility(View.GONE);
        // The drag callback gets the adapter before the touch helper is attached, so a drag can
        // reach adapter.move from the first touch.
        touchCallback.adapter = adapter;
        binding.cardList.setLayoutManager(new LinearLayoutManager(this));
        binding.cardList.addItemDecoration(itemDecoration);
        binding.cardList.setAdapter(adapter);
        touchHelper.attachToRecyclerView(binding.cardList);
        // Pulling to refresh rereads the saved configuration, which throws away any reordering not
        // yet saved.
        binding.refreshLayout.setOnRefreshListener(() -> {
            load();
            binding.refreshLayout.setRefreshing(false);
        });
        load();
    }

    private void load() {
        // Both lists are cleared first because load runs again on every refresh, and without this
        // the entries would be duplicated.
        primaryCards.clear();
        secondaryCards.clear();
        // TextUtils.split returns an empty array for an empty string, so a saved empty list gives
        // no cards. For example, "CARD_HEALTH_CONNECT,CARD_MCU_ACTIVITY" gives two shown items.
        for (String card : TextUtils.split(HealthConfigModule.primaryCards(this), ",")) {
            primaryCards.add(new HealthCardItem(card, true));
        }
        for (String card : TextUtils.split(HealthConfigModule.secondaryCards(this), ",")) {
            secondaryCards.add(new HealthCardItem(card, false));
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Joins the keys in list order, e.g. two items give "CARD_A,CARD_B" and an empty list gives
     * "", which load reads back as no cards.
     */
    static String keys(List<HealthCardItem> cards) {
        List<String> keys = new ArrayList<>();
        for (HealthCardItem card : cards) {
            keys.add(card.card);
        }
        return TextUtils.join(",", keys);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only a real exit saves; a pause for a configuration change or for going to the
        // background keeps the arrangement in memory only.
        if (isFinishing()) {
            HealthConfigModule.saveCards(this, keys(primaryCards), keys(secondaryCards));
            // The broadcast is sent after saveCards, whose apply() updates the in-memory
            // preferences at once, so a receiver in the same process already reads the new keys.
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("com.torsazo.compainion.ACTION_UPDATE_CARD_FINISH"));
        }
    }
}
