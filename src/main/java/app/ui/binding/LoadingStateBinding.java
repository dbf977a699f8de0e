/*
 * Binds a loading state layout with cancel and confirm buttons, two images, a circular spinner and
 * a message. inflate produces the tree, and bind resolves six views by id in a fixed order. bind
 * returns a binding only when every view is found and throws with the name of the first absent id
 * otherwise.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import res.IdRes;
import res.LayoutResources;

public final class LoadingStateBinding implements ViewBinding {
    /**
     * Root typed as ConstraintLayout to match the cast in bind.
     */
    private final ConstraintLayout root;

    public final MaterialButton cancelButton;

    public final MaterialButton confirmButton;

    public final CircularProgressIndicator spinner;

    public final TextView messageText;

    public final ImageView iconView;

    public final ImageView avatarView;

    /**
     * The two image views come before the spinner and the text, matching the lookup order in bind;
     * both images are ImageView, so swapping them would go unnoticed by the compiler.
     */
    private LoadingStateBinding(@NonNull ConstraintLayout root,
                                @NonNull MaterialButton cancelButton, @NonNull MaterialButton confirmButton,
                                @NonNull ImageView iconView, @NonNull ImageView avatarView,
                                @NonNull CircularProgressIndicator spinner, @NonNull TextView messageText) {
        this.root = root;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.iconView = iconView;
        this.avatarView = avatarView;
        this.spinner = spinner;
        this.messageText = messageText;
    }

    @Override
    public @NonNull
    ConstraintLayout getRoot() {
        return root;
    }

    public static @NonNull
    LoadingStateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static @NonNull
    LoadingStateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                boolean attachToParent) {
        // Inflating without attaching keeps the layout's own root as the returned view for bind.
        View root = inflater.inflate(LayoutResources.loading_state, parent, false);
        // parent may be null only when attachToParent is false.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static @NonNull
    LoadingStateBinding bind(@NonNull View rootView) {
        int id;
        // A missing required view breaks out to the exception below.
        missingId: {
            id = IdRes.cancel_button;
            MaterialButton cancelButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = IdRes.confirm_button;
            MaterialButton confirmButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }

            // iconView comes from status_icon and avatarView from the shared icon id; swapping
            // these two ids would bind each field to the other image.
            id = IdRes.status_icon;
            ImageView iconView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            id = IdRes.icon;
            ImageView avatarView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (avatarView == null) {
                break missingId;
            }

            // A view other than a CircularProgressIndicator under progress_indicator throws
            // ClassCastException here.
            id = IdRes.progress_indicator;
            CircularProgressIndicator spinner = (CircularProgressIndicator) ViewBindings.findChildViewById(rootView, id);
            if (spinner == null) {
                break missingId;
            }

            id = IdRes.message_text;
            TextView messageText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast fails after all six lookups have
            // succeeded.
            return new LoadingStateBinding((ConstraintLayout) rootView, cancelButton, confirmButton,
                    iconView, avatarView, spinner, messageText);
        }
        // For example, if confirm_button is absent, id was just set to it and the four later
        // lookups never run, so the message names confirm_button.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
