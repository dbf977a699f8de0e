package app.util;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import binding.ModuleBinding;
import checks.ProvidesChecks;

/**
 * Binding of {@link RecyclerView.ItemDecoration}.
 *
 * @see ItemComponent
 */
public final class LayoutManagerModule implements ModuleBinding {

    public static RecyclerView.ItemDecoration provideLayoutManager(
            ItemComponent component, Context context) {
        // The layout manager comes from the component; a null result is rejected by checkNotNull.
        return ProvidesChecks.checkNotNull(component.createLayoutManager(context));
    }
}
