/*
 * Binds a layout whose ConstraintLayout root holds a single ProgressBar under the progress id. The
 * inflate overloads pass the new tree to bind, which returns the binding or throws if the bar is
 * missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.IdRes;
import res.LayoutResources;

public final class SpinnerBinding implements ViewBinding {
    /**
     * Root typed as ConstraintLayout to match the cast in bind.
     */
    private final ConstraintLayout root;

    public final ProgressBar progressBar;

    private SpinnerBinding(@NonNull ConstraintLayout root,
                           @NonNull ProgressBar progressBar) {
        this.root = root;
        this.progressBar = progressBar;
    }

    @Override
    public @NonNull
    ConstraintLayout getRoot() {
        return root;
    }

    public static @NonNull
    SpinnerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static @NonNull
    SpinnerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                           boolean attachToParent) {
        // attachToRoot false keeps the returned view as this layout's root, which is what bind
        // expects.
        View root = inflater.inflate(LayoutResources.spinner, parent, false);
        // parent must be non-null when this branch runs.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static @NonNull
    SpinnerBinding bind(@NonNull View rootView) {
        int id;
        // A missing required view breaks out to the exception below.
        missingId: {
            id = IdRes.progress;
            // Any view under progress that is not a ProgressBar makes this cast throw
            // ClassCastException.
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            // Root cast to ConstraintLayout; a different root type throws here.
            return new SpinnerBinding((ConstraintLayout) rootView, progressBar);
        }
        // With only one lookup, the message can only name progress.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
