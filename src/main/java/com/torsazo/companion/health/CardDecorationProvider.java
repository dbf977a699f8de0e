/*
 * Draws a divider between the rows of the card management screen's vertical list; the module
 * argument is not read.
 */
package com.torsazo.companion.health;

import android.app.Activity;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

public final class CardDecorationProvider {
    public static RecyclerView.ItemDecoration provide(CardManagementModule module, Activity activity) {
        return new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL);
    }
}
