/*
 * Inflates the discovery row layout, or wraps an existing one, and keeps direct references to its
 * row container and name text so callers skip repeated id lookups. Both inflate overloads end in
 * bind, the only caller of the private constructor. bind checks each required child in order and
 * fails with the missing view's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torsazo.companion.R;

/**
 * A discovered watch row (item_discovery_info): the clickable row and the watch name in it.
 */
public final class ItemInfoBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LinearLayout deviceItem;

    @NonNull
    public final TextView deviceName;

    private ItemInfoBinding(@NonNull FrameLayout rootView,
            @NonNull LinearLayout deviceItem,
            @NonNull TextView deviceName) {
        this.rootView = rootView;
        this.deviceItem = deviceItem;
        this.deviceName = deviceName;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only so the root gets layout params that fit it; attaching happens
        // separately, so bind sees the same root either way. With attachToParent true the parent
        // must not be null.
        View root = inflater.inflate(R.layout.item_discovery_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemInfoBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its id.
        int id;
        // A failed lookup breaks out of this block with id still holding the id that failed. For
        // example, a layout lacking device_name leaves id at R.id.device_name for the message
        // below.
        missingId: {
            id = R.id.device_item;
            LinearLayout deviceItem = ViewBindings.findChildViewById(rootView, id);
            if (deviceItem == null) {
                break missingId;
            }

            id = R.id.device_name;
            TextView deviceName = ViewBindings.findChildViewById(rootView, id);
            if (deviceName == null) {
                break missingId;
            }

            // The root must be a FrameLayout, or this cast throws ClassCastException.
            return new ItemInfoBinding((FrameLayout) rootView, deviceItem, deviceName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
