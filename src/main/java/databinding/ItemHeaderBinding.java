/*
 * Binds the header row of the tiles list. inflate creates the item_tiles_header root, and bind
 * resolves its title, counter and hint text views, then keeps them with the root LinearLayout in
 * an instance whose fields never change.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torsazo.w3tiles.R;

/** View binding of layout/item_tiles_header.xml. */
public final class ItemHeaderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView counter;
    @NonNull
    public final TextView hint;

    /**
     * Private; every argument comes from bind's null-checked lookups.
     */
    private ItemHeaderBinding(LinearLayout rootView, TextView title, TextView counter, TextView hint) {
        this.rootView = rootView;
        this.title = title;
        this.counter = counter;
        this.hint = hint;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no container layout params and is left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached, so the parent only supplies layout params; attachToParent true
        // requires a non-null parent for addView.
        View root = inflater.inflate(R.layout.item_tiles_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first view the layout lacks. */
    @NonNull
    public static ItemHeaderBinding bind(@NonNull View rootView) {
        // The lookups run title, counter, hint, so the exception names the earliest absent one;
        // the root itself is cast to LinearLayout only after all three succeed.
        TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
        if (title == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.title));
        }
        TextView counter = ViewBindings.findChildViewById(rootView, R.id.counter);
        if (counter == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.counter));
        }
        TextView hint = ViewBindings.findChildViewById(rootView, R.id.hint);
        if (hint == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.hint));
        }
        return new ItemHeaderBinding((LinearLayout) rootView, title, counter, hint);
    }
}
