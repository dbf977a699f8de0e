/*
 * Gives typed access to the views of one active-tile row. Both inflate overloads end in bind,
 * which looks up the icon, title, subtitle, toggle and drag handle under the root. bind then wraps
 * them with the root LinearLayout in an instance whose fields are final and set once.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torsazo.w3tiles.R;

/** View binding of layout/item_active_tile.xml. */
public final class ItemActiveTileBinding implements ViewBinding {
    /**
     * The inflated layout's top view, returned by getRoot; bind casts it to LinearLayout, so a
     * layout with another root type fails there with ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView subtitle;
    @NonNull
    public final SwitchCompat toggle;
    /**
     * Unlike ItemAvailableTileBinding, this row has a drag handle, and bind requires it like the
     * other four views.
     */
    @NonNull
    public final ImageView dragHandle;

    /**
     * Private, so instances only come from bind, which has already checked every argument for
     * null.
     */
    private ItemActiveTileBinding(LinearLayout rootView, ImageView icon, TextView title, TextView subtitle, SwitchCompat toggle, ImageView dragHandle) {
        this.rootView = rootView;
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
        this.toggle = toggle;
        this.dragHandle = dragHandle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemActiveTileBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the inflater has no container to build the root's layout params from, and
        // nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemActiveTileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes the inflater use parent only for layout params, and the attaching is
        // done below on request. With attachToParent true, parent must not be null, since addView
        // is called on it.
        View root = inflater.inflate(R.layout.item_active_tile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first view the layout lacks. */
    @NonNull
    public static ItemActiveTileBinding bind(@NonNull View rootView) {
        // Lookups run in field order, so when several views are missing the message names the
        // earliest of icon, title, subtitle, toggle and drag_handle; getResourceName only builds
        // that message.
        ImageView icon = ViewBindings.findChildViewById(rootView, R.id.icon);
        if (icon == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.icon));
        }
        TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
        if (title == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.title));
        }
        TextView subtitle = ViewBindings.findChildViewById(rootView, R.id.subtitle);
        if (subtitle == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.subtitle));
        }
        SwitchCompat toggle = ViewBindings.findChildViewById(rootView, R.id.toggle);
        if (toggle == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.toggle));
        }
        ImageView dragHandle = ViewBindings.findChildViewById(rootView, R.id.drag_handle);
        if (dragHandle == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.drag_handle));
        }
        return new ItemActiveTileBinding((LinearLayout) rootView, icon, title, subtitle, toggle, dragHandle);
    }
}
