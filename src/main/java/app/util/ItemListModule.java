package app.util;

import android.content.Context;

import java.util.List;

import binding.ModuleBinding;
import checks.ProvidesChecks;

/**
 * @see ItemComponent
 */
public final class ItemListModule implements ModuleBinding {

    public static List<ItemModel> provideItemList(
            ItemComponent component, Context context
    ) {
        // Items come from the component; a null result is rejected by checkNotNull.
        return ProvidesChecks.checkNotNull(component.createItems(context));
    }
}
