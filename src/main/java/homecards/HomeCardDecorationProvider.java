/*
 * Builds the divider drawn between home card rows for a vertical list, styled from the activity's
 * theme; each call returns a new decoration.
 */
package homecards;

import android.app.Activity;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

/** Factory for the divider between the home cards. */
public final class HomeCardDecorationProvider {
    private HomeCardDecorationProvider() {}

    public static RecyclerView.ItemDecoration provide(HomeCardModule module, Activity activity) {
        return new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL);
    }
}
