/*
 * Provider method that asks ItemComponent for a RecyclerView item decoration for a context;
 * checkNotNullFromProvides throws if the component returns null.
 */
package app.util;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Binding of {@link RecyclerView.ItemDecoration}.
 *
 * @see ItemComponent
 */
public final class LayoutManagerModule {

    public static RecyclerView.ItemDecoration provideLayoutManager(
            ItemComponent component, Context context) {
        return Preconditions.checkNotNullFromProvides(component.createLayoutManager(context));
    }
}
