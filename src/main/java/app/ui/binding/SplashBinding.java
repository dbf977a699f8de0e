/*
 * Binds the splash layout: a logo, an icon, an animated loading-dots view, and a title and
 * subtitle under a ConstraintLayout. inflate builds the tree and passes it to bind. bind resolves
 * the five children by id in order and builds the binding, or throws naming the first id it could
 * not find.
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

import com.torsazo.setup.wiew.LoadingDotView;

import res.IdRes;
import res.LayoutResources;

public final class SplashBinding implements ViewBinding {
    /**
     * Root typed as ConstraintLayout to match the cast in bind.
     */
    private final ConstraintLayout root;

    public final ImageView logoImage;

    public final ImageView iconImage;

    public final LoadingDotView loadingDots;

    public final TextView titleText;

    public final TextView subtitleText;

    /**
     * logoImage and iconImage are both ImageView, as titleText and subtitleText are both TextView,
     * so bind must pass each pair in this order.
     */
    private SplashBinding(@NonNull ConstraintLayout root,
                          @NonNull ImageView logoImage, @NonNull ImageView iconImage,
                          @NonNull LoadingDotView loadingDots, @NonNull TextView titleText,
                          @NonNull TextView subtitleText) {
        this.root = root;
        this.logoImage = logoImage;
        this.iconImage = iconImage;
        this.loadingDots = loadingDots;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    public @NonNull
    ConstraintLayout getRoot() {
        return root;
    }

    public static @NonNull
    SplashBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static @NonNull
    SplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                          boolean attachToParent) {
        // Inflating without attaching keeps the returned view as the splash layout's own root.
        View root = inflater.inflate(LayoutResources.splash, parent, false);
        // Requires a non-null parent when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static @NonNull
    SplashBinding bind(@NonNull View rootView) {
        int id;
        // A missing required view breaks out to the exception below.
        missingId: {
            id = IdRes.logo_image;
            ImageView logoImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (logoImage == null) {
                break missingId;
            }

            // iconImage uses the shared icon id, while logoImage uses its own logo_image id.
            id = IdRes.icon;
            ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = IdRes.loading_dots;
            // The view under loading_dots must be a LoadingDotView or a subclass; any other type
            // fails the cast.
            LoadingDotView loadingDots = (LoadingDotView) ViewBindings.findChildViewById(rootView, id);
            if (loadingDots == null) {
                break missingId;
            }

            id = IdRes.splash_title;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = IdRes.splash_subtitle;
            TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            // All five children were found; the root still has to be a ConstraintLayout for this
            // cast.
            return new SplashBinding((ConstraintLayout) rootView, logoImage, iconImage, loadingDots,
                    titleText, subtitleText);
        }
        // For example, if splash_title is missing, the lookup chain stops at the fourth step, and
        // the message names splash_title.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
