/*
 * Provider method that asks ItemComponent for the item list for a context and rejects a null
 * result.
 */
package app.util;

import android.content.Context;

import java.util.List;

import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * @see ItemComponent
 */
public final class ItemListModule {

    public static List<ItemModel> provideItemList(
            ItemComponent component, Context context
    ) {
        return Preconditions.checkNotNullFromProvides(component.createItems(context));
    }
}
