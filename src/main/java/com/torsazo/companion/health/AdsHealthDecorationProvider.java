/*
 * Supplies the home grid's spacing as an item decoration that puts the same fixed gap on all four
 * sides of every item.
 */
package com.torsazo.companion.health;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.torsazo.companion.health.entity.VPAHealthCard;

import java.util.List;

public final class AdsHealthDecorationProvider {
    /** An even gap of 6dp around every card of the grid. */
    public static RecyclerView.ItemDecoration provide(AdsHealthModule module, Activity activity, List<VPAHealthCard> cards) {
        // The pixel gap is computed once, from the activity's density at creation. At density 3.0
        // it is 18px, and two neighbouring cards end up 12dp apart because each one adds its own
        // gap.
        int gap = Math.round(6 * activity.getResources().getDisplayMetrics().density);
        return new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.set(gap, gap, gap, gap);
            }
        };
    }
}
