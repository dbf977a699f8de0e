/*
 * Wraps the discovery title row, whose root view is the title text itself, so the binding holds
 * only that one view and bind needs no child lookups.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torsazo.companion.R;

/**
 * The title row of the watch discovery list (item_discovery_title).
 */
public final class ItemTitleBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    private ItemTitleBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_discovery_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTitleBinding bind(@NonNull View rootView) {
        // The annotation alone does not stop a null root at run time, so it is checked here; the
        // cast below then requires the root to be a TextView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new ItemTitleBinding((TextView) rootView);
    }
}
