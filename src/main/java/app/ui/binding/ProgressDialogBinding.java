/*
 * Binds a small dialog layout made of a title, a linear progress bar and one action button under a
 * ConstraintLayout. Callers inflate through either overload or call bind on an existing view. bind
 * resolves the three children by id and returns the binding, or throws for the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import res.IdRes;
import res.LayoutResources;

public final class ProgressDialogBinding implements ViewBinding {
    private final ConstraintLayout root;

    public final LinearProgressIndicator progressBar;

    public final TextView titleText;

    public final MaterialButton actionButton;

    /**
     * The title comes before the progress bar here, the reverse of the field declaration order;
     * bind follows this parameter order.
     */
    private ProgressDialogBinding(@NonNull ConstraintLayout root,
                                  @NonNull TextView titleText, @NonNull LinearProgressIndicator progressBar,
                                  @NonNull MaterialButton actionButton) {
        this.root = root;
        this.progressBar = progressBar;
        this.titleText = titleText;
        this.actionButton = actionButton;
    }

    @Override
    public @NonNull
    ConstraintLayout getRoot() {
        return root;
    }

    public static @NonNull
    ProgressDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static @NonNull
    ProgressDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                  boolean attachToParent) {
        // The inflater does not attach, so bind gets the layout's root even when a parent is
        // given.
        View root = inflater.inflate(LayoutResources.progress_dialog, parent, false);
        // Requires a non-null parent when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static @NonNull
    ProgressDialogBinding bind(@NonNull View rootView) {
        int id;
        // A missing required view breaks out to the exception below.
        missingId: {
            id = IdRes.dialog_title;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = IdRes.linear_progress;
            // The cast requires a LinearProgressIndicator under linear_progress; any other type
            // throws ClassCastException.
            LinearProgressIndicator progressBar = (LinearProgressIndicator) ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = IdRes.dialog_action_button;
            MaterialButton actionButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            return new ProgressDialogBinding((ConstraintLayout) rootView, titleText, progressBar,
                    actionButton);
        }
        // Lookups run title, then progress bar, then button, so id names the earliest of these
        // that was not found.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
