/*
 * Holds the inflated footer row of the discovery list and its button, so callers reach the button
 * without looking it up again. inflate turns the layout into views and passes the root to bind,
 * which finds the button by id and throws when it is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torsazo.companion.R;

/**
 * The footer row of the watch discovery list (item_discovery_footer) with its action.
 */
public final class ItemFooterBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final Button footerAction;

    private ItemFooterBinding(@NonNull FrameLayout rootView,
            @NonNull Button footerAction) {
        this.rootView = rootView;
        this.footerAction = footerAction;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFooterBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout parameters from the layout file are not applied and
        // the row is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates unattached and adds the root by hand, so parent must be non-null whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.item_discovery_footer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFooterBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its id.
        int id;
        missingId: {
            id = R.id.footer_action;
            Button footerAction = ViewBindings.findChildViewById(rootView, id);
            if (footerAction == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a FrameLayout; any other root type throws
            // ClassCastException here.
            return new ItemFooterBinding((FrameLayout) rootView, footerAction);
        }
        // Looks up the resource name of the missing id so the message names the view rather than a
        // bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
