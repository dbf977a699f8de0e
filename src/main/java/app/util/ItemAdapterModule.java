/*
 * Provider method that asks ItemComponent to build the adapter for a context and item list, and
 * fails instead of returning null.
 */
package app.util;

import android.content.Context;

import java.util.List;

import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Binding of {@link ItemAdapter}.
 *
 * @see ItemComponent
 */
public final class ItemAdapterModule {

    public static ItemAdapter provideItemAdapter(
            ItemComponent component,
            Context context,
            List<ItemModel> items
    ) {
        return Preconditions.checkNotNullFromProvides(component.createAdapter(context, items));
    }
}
