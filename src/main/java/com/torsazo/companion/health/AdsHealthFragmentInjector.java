/*
 * Writes the home grid's card list, item decoration and adapter into the fragment's
 * package-visible fields. Each call only assigns, so a field stays as it was until its matching
 * call runs.
 */
package com.torsazo.companion.health;

import androidx.recyclerview.widget.RecyclerView;

import com.torsazo.companion.health.entity.VPAHealthCard;

import java.util.List;

public final class AdsHealthFragmentInjector {
    public static void injectHealthCards(AdsHealthFragment fragment, List<VPAHealthCard> cards) {
        fragment.healthCards = cards;
    }

    public static void injectItemDecoration(AdsHealthFragment fragment, RecyclerView.ItemDecoration decoration) {
        fragment.itemDecoration = decoration;
    }

    public static void injectAdapter(AdsHealthFragment fragment, AdsHealthAdapter adapter) {
        fragment.adapter = adapter;
    }
}
