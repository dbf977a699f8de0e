/*
 * Lists the saved primary cards: the configured keys pass through MainViewModel.buildCards, and
 * each key becomes a row card for an AdsHealthAdapter in a vertical RecyclerView.
 */
package com.torsazo.companion.health;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torsazo.companion.health.entity.VPAHealthCard;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import cardapi.CardRepository;

/** The configured health cards as a list, one row a card. */
public class HealthCardsFragment extends BaseFragment {
    CardRepository cardRepository;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        List<VPAHealthCard> cards = new ArrayList<>();
        // buildCards trims the keys, drops blank ones and keeps the configured order, so the
        // default configuration gives two rows; a repeated key appears only once.
        for (Map.Entry<String, ?> entry : MainViewModel.buildCards(HealthConfigModule.primaryCards(requireContext())).entrySet()) {
            cards.add(new VPAHealthCard(1, entry.getKey()));
        }
        RecyclerView list = new RecyclerView(requireContext());
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        list.setAdapter(new AdsHealthAdapter(cards));
        return list;
    }
}
