/*
 * Binds the tiles activity layout. Both inflate overloads inflate the layout and hand the root to
 * bind, which checks the one required child and wraps root and child. A layout without that child
 * throws at once rather than yielding a binding with a null field.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torsazo.w3tiles.R;

/** View binding of layout/activity_tiles.xml. */
public final class ActivityTilesBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final FrameLayout tilesFragment;

    private ActivityTilesBinding(FrameLayout rootView, FrameLayout tilesFragment) {
        this.rootView = rootView;
        this.tilesFragment = tilesFragment;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTilesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTilesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so the parent still supplies LayoutParams, then added
        // by hand; attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_tiles, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first view the layout lacks. */
    @NonNull
    public static ActivityTilesBinding bind(@NonNull View rootView) {
        // findChildViewById looks through the root's descendants, not the root itself.
        FrameLayout tilesFragment = ViewBindings.findChildViewById(rootView, R.id.tiles_fragment);
        if (tilesFragment == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tiles_fragment));
        }
        // The root must be a FrameLayout, or the cast throws ClassCastException.
        return new ActivityTilesBinding((FrameLayout) rootView, tilesFragment);
    }
}
