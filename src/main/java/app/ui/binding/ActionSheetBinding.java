/*
 * Holds typed references to the views of the action sheet layout, so callers can reach them
 * without repeated lookups. A caller either inflates the layout through one of the two inflate
 * methods, which both end in bind, or passes a view that is already inflated straight to bind.
 * bind looks up nine child views by id in a fixed order and builds the binding only when every one
 * is present; otherwise it throws, naming the first id it could not find. Every field is final and
 * set once, so a binding stays tied to one view tree for its whole life.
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
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import res.IdRes;
import res.LayoutResources;

public final class ActionSheetBinding implements ViewBinding {
    /**
     * Root of the inflated tree, typed as ConstraintLayout because bind casts the root to that
     * type; callers reach it through getRoot.
     */
    private final ConstraintLayout root;

    public final ShapeableImageView coverImage;

    public final ImageView overlayImage;

    public final CircularProgressIndicator loadingIndicator;

    public final TextView primaryText;

    public final TextView secondaryText;

    public final MaterialButton firstButton;

    public final MaterialButton secondButton;

    public final MaterialButton thirdButton;

    public final MaterialButton submitButton;

    /**
     * Four MaterialButton parameters come first and in a row, so bind must pass them in exactly
     * this order; swapping two of them would still compile and would wire the wrong buttons.
     */
    private ActionSheetBinding(@NonNull ConstraintLayout root,
                               @NonNull MaterialButton firstButton, @NonNull MaterialButton secondButton,
                               @NonNull MaterialButton thirdButton, @NonNull ShapeableImageView coverImage,
                               @NonNull ImageView overlayImage, @NonNull CircularProgressIndicator loadingIndicator,
                               @NonNull TextView primaryText, @NonNull TextView secondaryText,
                               @NonNull MaterialButton submitButton) {
        this.root = root;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.coverImage = coverImage;
        this.overlayImage = overlayImage;
        this.loadingIndicator = loadingIndicator;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.submitButton = submitButton;
    }

    /**
     * Narrows the return type of ViewBinding.getRoot from View to ConstraintLayout, so callers
     * need no cast.
     */
    @Override
    public @NonNull
    ConstraintLayout getRoot() {
        return root;
    }

    public static @NonNull
    ActionSheetBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is not
        // attached anywhere; the caller must add getRoot to a view tree itself.
        return inflate(inflater, null, false);
    }

    public static @NonNull
    ActionSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                               boolean attachToParent) {
        // Passing false keeps the inflater from attaching the view, while a non-null parent still
        // lets it build layout params for the root; attaching, when asked for, happens below.
        View root = inflater.inflate(LayoutResources.action_sheet, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static @NonNull
    ActionSheetBinding bind(@NonNull View rootView) {
        int id;
        // A missing required view breaks out to the exception below.
        missingId: {
            id = IdRes.first_button;
            // The cast throws ClassCastException if the view under this id is not a
            // MaterialButton; a null result passes through the cast and is caught by the check
            // that follows.
            MaterialButton firstButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (firstButton == null) {
                break missingId;
            }

            id = IdRes.second_button;
            MaterialButton secondButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (secondButton == null) {
                break missingId;
            }

            id = IdRes.third_button;
            MaterialButton thirdButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (thirdButton == null) {
                break missingId;
            }

            id = IdRes.cover_image;
            ShapeableImageView coverImage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
            if (coverImage == null) {
                break missingId;
            }

            // The overlay image is looked up under the shared id icon, which other layouts in this
            // package also use for their own image views.
            id = IdRes.icon;
            ImageView overlayImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (overlayImage == null) {
                break missingId;
            }

            id = IdRes.progress_indicator;
            CircularProgressIndicator loadingIndicator = (CircularProgressIndicator) ViewBindings.findChildViewById(rootView, id);
            if (loadingIndicator == null) {
                break missingId;
            }

            id = IdRes.primary_text;
            TextView primaryText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (primaryText == null) {
                break missingId;
            }

            id = IdRes.secondary_text;
            TextView secondaryText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (secondaryText == null) {
                break missingId;
            }

            id = IdRes.submit_button;
            MaterialButton submitButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }

            // Reached only when all nine lookups succeeded; the root cast throws
            // ClassCastException if the layout's root is not a ConstraintLayout.
            return new ActionSheetBinding((ConstraintLayout) rootView, firstButton, secondButton,
                    thirdButton, coverImage, overlayImage, loadingIndicator,
                    primaryText, secondaryText, submitButton);
        }
        // id still holds the last id tried, which is the one whose lookup came back null. For
        // example, if first_button is found but second_button is not, the message names
        // second_button, and the remaining seven lookups never run.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
