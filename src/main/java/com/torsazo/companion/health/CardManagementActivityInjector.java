/*
 * Assigns each dependency of the card management screen to its package-visible field. onCreate and
 * load use the touch callback, adapter, decoration, touch helper and both lists without null
 * checks, so all of these must be injected before onCreate runs.
 */
package com.torsazo.companion.health;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.torsazo.companion.health.viewholder.HealthCardItem;

import java.util.List;

import healthapi.HealthRepository;

public final class CardManagementActivityInjector {
    public static void injectHealthRepository(CardManagementActivity activity, HealthRepository repository) {
        activity.healthRepository = repository;
    }

    public static void injectPrimaryCards(CardManagementActivity activity, List<HealthCardItem> cards) {
        activity.primaryCards = cards;
    }

    public static void injectSecondaryCards(CardManagementActivity activity, List<HealthCardItem> cards) {
        activity.secondaryCards = cards;
    }

    public static void injectTouchHelper(CardManagementActivity activity, ItemTouchHelper touchHelper) {
        activity.touchHelper = touchHelper;
    }

    public static void injectAdapter(CardManagementActivity activity, CardManagementAdapter adapter) {
        activity.adapter = adapter;
    }

    /**
     * onCreate hands this callback the adapter itself, so the callback and the adapter can be
     * injected in either order.
     */
    public static void injectTouchCallback(CardManagementActivity activity, CardTouchCallback touchCallback) {
        activity.touchCallback = touchCallback;
    }

    public static void injectItemDecoration(CardManagementActivity activity, RecyclerView.ItemDecoration decoration) {
        activity.itemDecoration = decoration;
    }
}
