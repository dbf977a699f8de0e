/*
 * Wraps the Wi-Fi row layout, whose root is a single TextView: inflate creates it detached and
 * optionally adds it to the parent, then bind casts the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torsazo.companion.R;

/**
 * A Wi-Fi network row of the restore list (item_restore_wifi); the row is the text itself.
 */
public final class WifiItemBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    private WifiItemBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static WifiItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WifiItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only shapes the root's layout params; attaching follows when asked, and that
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.item_restore_wifi, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WifiItemBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // The root must be a TextView, or this cast throws ClassCastException.
        return new WifiItemBinding((TextView) rootView);
    }
}
