package app.util;

import android.content.Context;

import java.util.List;

import binding.ModuleBinding;
import checks.ProvidesChecks;

/**
 * Binding of {@link ItemAdapter}.
 *
 * @see ItemComponent
 */
public final class ItemAdapterModule implements ModuleBinding {

    public static ItemAdapter provideItemAdapter(
            ItemComponent component,
            Context context,
            List<ItemModel> items
    ) {
        // The adapter is built by the component from these items; a null result is rejected by
        // checkNotNull.
        return ProvidesChecks.checkNotNull(component.createAdapter(context, items));
    }
}
