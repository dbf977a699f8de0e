/*
 * Binds the item_recommend_watch_face layout to typed fields. inflate always inflates without
 * attaching and then adds the root itself when asked, so callers always get the layout's own root
 * back. bind then looks up the eight child views in a fixed order inside a labeled block. The
 * first missing view ends the lookup with an exception that names its resource.
 */
package facebinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torsazo.companion.R;

/**
 * One recommended watch face on a watch card (item_recommend_watch_face): cover with picture, tag
 * and badge, and the name and price below.
 */
public final class ItemRecommendWatchFaceBinding implements ViewBinding {
    /**
     * The layout's root, returned by getRoot.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final FrameLayout coverLayout;

    @NonNull
    public final ImageView coverImage;

    @NonNull
    public final TextView tagView;

    @NonNull
    public final ImageView badgeView;

    @NonNull
    public final LinearLayout infoLayout;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView priceText;

    private ItemRecommendWatchFaceBinding(@NonNull FrameLayout rootView,
            @NonNull LinearLayout container,
            @NonNull FrameLayout coverLayout,
            @NonNull ImageView coverImage,
            @NonNull TextView tagView,
            @NonNull ImageView badgeView,
            @NonNull LinearLayout infoLayout,
            @NonNull TextView nameText,
            @NonNull TextView priceText) {
        this.rootView = rootView;
        this.container = container;
        this.coverLayout = coverLayout;
        this.coverImage = coverImage;
        this.tagView = tagView;
        this.badgeView = badgeView;
        this.infoLayout = infoLayout;
        this.nameText = nameText;
        this.priceText = priceText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRecommendWatchFaceBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes get no parent to resolve against, so the
        // caller's container decides the item's size.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRecommendWatchFaceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToParent is false here, so inflate returns the layout's root rather than the
        // parent. When the caller passes true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.item_recommend_watch_face, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRecommendWatchFaceBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its id.
        int id;
        // id is set before each lookup, so after a break it holds the missing view's id. If
        // cover_image is absent, container and cover_layout are found first and id ends as
        // R.id.cover_image.
        missingId: {
            id = R.id.container;
            LinearLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.cover_layout;
            FrameLayout coverLayout = ViewBindings.findChildViewById(rootView, id);
            if (coverLayout == null) {
                break missingId;
            }

            id = R.id.cover_image;
            ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
            if (coverImage == null) {
                break missingId;
            }

            id = R.id.tag_view;
            TextView tagView = ViewBindings.findChildViewById(rootView, id);
            if (tagView == null) {
                break missingId;
            }

            id = R.id.badge_view;
            ImageView badgeView = ViewBindings.findChildViewById(rootView, id);
            if (badgeView == null) {
                break missingId;
            }

            id = R.id.info_layout;
            LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
            if (infoLayout == null) {
                break missingId;
            }

            id = R.id.name_text;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.price_text;
            TextView priceText = ViewBindings.findChildViewById(rootView, id);
            if (priceText == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a FrameLayout; any other root type throws
            // ClassCastException.
            return new ItemRecommendWatchFaceBinding((FrameLayout) rootView, container, coverLayout, coverImage, tagView, badgeView, infoLayout, nameText, priceText);
        }
        // getResourceName gives the id in package:id/entry form, so the message names the missing
        // view, such as one ending in id/price_text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
