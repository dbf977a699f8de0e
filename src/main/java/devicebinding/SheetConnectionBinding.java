/*
 * Wraps the inflated connection bottom sheet: its root LinearLayout and three views found by id,
 * namely a LinearLayout row, a TextView and a Button. Only bind creates instances, after all three
 * are found; the inflate methods build sheet_connection and pass its root to bind.
 */
package devicebinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torsazo.companion.R;

/**
 * The connection bottom sheet of a watch card (sheet_connection): the connect or disconnect row
 * and the confirm button.
 */
public final class SheetConnectionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Held as a LinearLayout, not a Button, so the lookup below must find a LinearLayout under
     * this id.
     */
    @NonNull
    public final LinearLayout toggleConnectionButton;

    @NonNull
    public final TextView toggleConnectionText;

    @NonNull
    public final Button confirmButton;

    private SheetConnectionBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout toggleConnectionButton,
            @NonNull TextView toggleConnectionText,
            @NonNull Button confirmButton) {
        this.rootView = rootView;
        this.toggleConnectionButton = toggleConnectionButton;
        this.toggleConnectionText = toggleConnectionText;
        this.confirmButton = confirmButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SheetConnectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SheetConnectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating against the parent without attaching takes the layout params from it;
        // attachToParent true then needs a non-null parent for the add below.
        View root = inflater.inflate(R.layout.sheet_connection, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SheetConnectionBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its id.
        int id;
        // id tracks the view being looked up, so a break leaves it on the first missing one. For
        // example, a layout with the row but no text breaks with R.id.toggle_connection_text, and
        // confirm_button is never searched.
        missingId: {
            id = R.id.toggle_connection_button;
            LinearLayout toggleConnectionButton = ViewBindings.findChildViewById(rootView, id);
            if (toggleConnectionButton == null) {
                break missingId;
            }

            id = R.id.toggle_connection_text;
            TextView toggleConnectionText = ViewBindings.findChildViewById(rootView, id);
            if (toggleConnectionText == null) {
                break missingId;
            }

            id = R.id.confirm_button;
            Button confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }

            // The root itself is cast to LinearLayout; any other root type throws
            // ClassCastException.
            return new SheetConnectionBinding((LinearLayout) rootView, toggleConnectionButton, toggleConnectionText, confirmButton);
        }
        // Reached only through a break; the id becomes its resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
