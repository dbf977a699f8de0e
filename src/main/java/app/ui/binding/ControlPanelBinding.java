/*
 * Binds the control panel layout: a ConstraintLayout holding two buttons, several text and image
 * views, and a RelativeLayout footer. inflate builds the tree and hands it to bind. bind resolves
 * eleven children by id and only then constructs the binding, so a binding it returns never holds
 * a null field. Ten of the ids come from IdRes, and one, for the exit loading image, comes from a
 * different class, so both classes must define their ids for this layout to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.torsazo.companion.R;

import res.IdRes;
import res.LayoutResources;

public final class ControlPanelBinding implements ViewBinding {
    /**
     * Typed root handed back by getRoot; it is set from the cast in bind.
     */
    private final ConstraintLayout root;

    public final MaterialButton leftButton;

    public final MaterialButton rightButton;

    public final TextView titleText;

    public final ImageView leftIcon;

    /**
     * The parameters include four ImageView and four TextView values, so bind must keep this
     * order; mixing up two views of the same type compiles without complaint.
     */
    private ControlPanelBinding(@NonNull ConstraintLayout root,
                                @NonNull MaterialButton leftButton, @NonNull MaterialButton rightButton, @NonNull TextView titleText,
                                @NonNull ImageView leftIcon, @NonNull ImageView rightIcon, @NonNull TextView subtitleText,
                                @NonNull ImageView badgeIcon, @NonNull TextView countText, @NonNull RelativeLayout footer,
                                @NonNull TextView statusText, @NonNull ImageView ivExitLoading) {
        this.root = root;
        this.leftButton = leftButton;
        this.rightButton = rightButton;
        this.titleText = titleText;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.subtitleText = subtitleText;
        this.badgeIcon = badgeIcon;
        this.countText = countText;
        this.footer = footer;
        this.statusText = statusText;
        this.ivExitLoading = ivExitLoading;
    }

    @Override
    public @NonNull
    ConstraintLayout getRoot() {
        return root;
    }

    /**
     * These final fields are declared after getRoot, but the constructor above still assigns each
     * of them exactly once, like the fields declared before it.
     */
    public final ImageView rightIcon;

    public final TextView subtitleText;

    public final ImageView badgeIcon;

    public final TextView countText;

    public final RelativeLayout footer;

    public final TextView statusText;

    public final ImageView ivExitLoading;

    public static @NonNull
    ControlPanelBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent.
        return inflate(inflater, null, false);
    }

    public static @NonNull
    ControlPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                boolean attachToParent) {
        // Inflating with attachToRoot false keeps the returned view as the layout's own root,
        // which is what bind expects; any attaching is done by the addView below.
        View root = inflater.inflate(LayoutResources.control_panel, parent, false);
        // parent must be non-null whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static @NonNull
    ControlPanelBinding bind(@NonNull View rootView) {
        int id;
        // A missing required view breaks out to the exception below.
        missingId: {
            id = IdRes.left_button;
            // A view of another type under left_button makes this cast throw ClassCastException
            // before the null check is reached.
            MaterialButton leftButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (leftButton == null) {
                break missingId;
            }

            id = IdRes.right_button;
            MaterialButton rightButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (rightButton == null) {
                break missingId;
            }

            id = IdRes.panel_title;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = IdRes.panel_left_icon;
            ImageView leftIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (leftIcon == null) {
                break missingId;
            }

            id = IdRes.panel_right_icon;
            ImageView rightIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (rightIcon == null) {
                break missingId;
            }

            id = IdRes.panel_subtitle;
            TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = IdRes.badge_icon;
            ImageView badgeIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (badgeIcon == null) {
                break missingId;
            }

            id = IdRes.count_text;
            TextView countText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (countText == null) {
                break missingId;
            }

            // The footer must be a RelativeLayout; any other type under this id fails the cast.
            id = IdRes.footer;
            RelativeLayout footer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (footer == null) {
                break missingId;
            }

            id = IdRes.status_text;
            TextView statusText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            // This lookup's id comes from a different class than the other ten, but the error
            // message below still resolves its name through the same Resources call.
            id = R.id.exit_loading;
            ImageView ivExitLoading = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivExitLoading == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout throws ClassCastException only after all eleven
            // children were found.
            return new ControlPanelBinding((ConstraintLayout) rootView, leftButton, rightButton, titleText,
                    leftIcon, rightIcon, subtitleText, badgeIcon, countText,
                    footer, statusText, ivExitLoading);
        }
        // The eleven lookups run in fixed order, so when several views are absent only the first one
        // is named.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
