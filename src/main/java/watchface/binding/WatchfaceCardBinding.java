/*
 * Binds a ConstraintLayout card: two images, a LinearLayoutCompat content layout, and title,
 * subtitle, value, status and caption texts. It also holds a divider view and a LinearLayoutCompat
 * footer. inflate creates the layout named by LayoutIds.watchface_card and passes its root to
 * bind, with child ids taken from R2. bind casts the root first, then looks up ten children in
 * order and throws a NullPointerException naming the first missing id. The layout field and
 * getRoot return the same ConstraintLayout, because both are set from that one cast.
 */
package watchface.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torsazo.companion.aw.watchfacecenter.LayoutIds;
import com.torsazo.companion.aw.watchfacecenter.R2;

public final class WatchfaceCardBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final LinearLayoutCompat contentLayout;

    public final TextView titleText;

    public final ImageView imageOne;

    public final ImageView imageTwo;

    public final TextView subtitleText;

    public final View divider;

    public final LinearLayoutCompat footerLayout;

    public final TextView valueText;

    public final TextView statusText;

    public final TextView captionText;

    /**
     * Not a separate child: bind passes the root here, so layout and getRoot are the same object.
     */
    public final ConstraintLayout layout;

    private WatchfaceCardBinding(ConstraintLayout rootView, ImageView imageOne, ImageView imageTwo,
            LinearLayoutCompat contentLayout, TextView titleText, TextView subtitleText,
            TextView valueText, TextView statusText, TextView captionText, View divider,
            LinearLayoutCompat footerLayout, ConstraintLayout layout) {
        this.rootView = rootView;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.statusText = statusText;
        this.captionText = captionText;
        this.divider = divider;
        this.footerLayout = footerLayout;
        this.layout = layout;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static WatchfaceCardBinding inflate(LayoutInflater inflater) {
        // No parent, so the root is not attached and its layout params come from no container.
        return inflate(inflater, null, false);
    }

    public static WatchfaceCardBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // false keeps the inflater's return value equal to the card's root, which bind needs. The
        // parent, when given, still supplies layout params.
        View root = inflater.inflate(LayoutIds.watchface_card, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    public static WatchfaceCardBinding bind(View rootView) {
        // Stops at the first missing view and reports its id.
        int id;
        missingId: {
            // The cast comes before any lookup. A root of the wrong type throws ClassCastException
            // even when every child is present, and before any missing-id check.
            ConstraintLayout root = (ConstraintLayout) rootView;
            id = R2.image_one;
            ImageView imageOne = ViewBindings.findChildViewById(rootView, id);
            if (imageOne == null) {
                break missingId;
            }
            id = R2.image_two;
            ImageView imageTwo = ViewBindings.findChildViewById(rootView, id);
            if (imageTwo == null) {
                break missingId;
            }
            id = R2.content_layout;
            LinearLayoutCompat contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }
            id = R2.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R2.subtitle_text;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }
            id = R2.value_text;
            TextView valueText = ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }
            id = R2.status_text;
            TextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }
            // captionText is found under R2.label_text, the same id constant
            // WatchfaceButtonBinding uses for its labelText. Each search stays below its own root,
            // so the two do not pick each other's views unless one tree contains the other.
            id = R2.label_text;
            TextView captionText = ViewBindings.findChildViewById(rootView, id);
            if (captionText == null) {
                break missingId;
            }
            id = R2.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }
            id = R2.footer_layout;
            LinearLayoutCompat footerLayout = ViewBindings.findChildViewById(rootView, id);
            if (footerLayout == null) {
                break missingId;
            }

            // root goes in twice, as rootView and as layout, matching the first and last
            // constructor parameters.
            return new WatchfaceCardBinding(root, imageOne, imageTwo,
                    contentLayout, titleText, subtitleText, valueText, statusText, captionText,
                    divider, footerLayout, root);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
