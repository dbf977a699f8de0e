/*
 * Inflates the connection_result layout, or wraps an existing one, and exposes its five child
 * views as fields. The inflate overloads end in bind, the only caller of the private constructor.
 * The root is kept as a plain View, so any root type is accepted.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.R;

/** Holds the views of the connection_result layout: the watch icon, its ring, two texts and a button. */
public final class SuccessBinding implements ViewBinding {
    private final View root;

    /**
     * Typed as a plain View, so it can be any view class in the layout.
     */
    public final View statusRing;

    public final ImageView iconImage;

    public final TextView titleText;

    public final TextView subtitleText;

    public final Button button;

    private SuccessBinding(@NonNull View root, @NonNull View statusRing, @NonNull ImageView iconImage,
                           @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull Button button) {
        this.root = root;
        this.statusRing = statusRing;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.button = button;
    }

    @Override
    public @NonNull View getRoot() {
        return root;
    }

    public static @NonNull SuccessBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static @NonNull SuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        View root = inflater.inflate(R.layout.connection_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static @NonNull SuccessBinding bind(@NonNull View rootView) {
        // All five lookups run before any check, so a failure does not tell which view was absent;
        // the exception message names only the layout.
        View statusRing = ViewBindings.findChildViewById(rootView, R.id.status_ring);
        ImageView iconImage = ViewBindings.findChildViewById(rootView, R.id.icon);
        TextView titleText = ViewBindings.findChildViewById(rootView, R.id.title_text);
        TextView subtitleText = ViewBindings.findChildViewById(rootView, R.id.subtitle_text);
        Button button = ViewBindings.findChildViewById(rootView, R.id.button);
        if (statusRing == null || iconImage == null || titleText == null || subtitleText == null || button == null) {
            throw new NullPointerException("Missing required view in connection_result");
        }
        // rootView is stored without a cast, so getRoot returns whatever view the layout's root
        // is.
        return new SuccessBinding(rootView, statusRing, iconImage, titleText, subtitleText, button);
    }
}
