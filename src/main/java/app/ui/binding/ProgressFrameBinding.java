/*
 * Binds a layout whose FrameLayout root holds one ProgressBar, found under the progress id.
 * inflate creates the tree, and bind checks for the bar, throwing when it is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.IdRes;
import res.LayoutResources;

public final class ProgressFrameBinding implements ViewBinding {
    private final FrameLayout root;

    public final ProgressBar progressBar;

    private ProgressFrameBinding(@NonNull FrameLayout root,
                                 @NonNull ProgressBar progressBar) {
        this.root = root;
        this.progressBar = progressBar;
    }

    @Override
    public @NonNull
    FrameLayout getRoot() {
        return root;
    }

    public static @NonNull
    ProgressFrameBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching; the caller places getRoot itself.
        return inflate(inflater, null, false);
    }

    public static @NonNull
    ProgressFrameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                 boolean attachToParent) {
        // Keeping attachToRoot false means bind always receives this layout's root, not the
        // parent.
        View root = inflater.inflate(LayoutResources.progress_frame, parent, false);
        // A null parent with attachToParent true throws NullPointerException here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static @NonNull
    ProgressFrameBinding bind(@NonNull View rootView) {
        int id;
        // A missing required view breaks out to the exception below.
        missingId: {
            id = IdRes.progress;
            // findChildViewById searches below rootView, so the bar must be a descendant; the root
            // itself is not matched even if it carries this id.
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            // The root is cast to FrameLayout; any other root type throws ClassCastException.
            return new ProgressFrameBinding((FrameLayout) rootView, progressBar);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
