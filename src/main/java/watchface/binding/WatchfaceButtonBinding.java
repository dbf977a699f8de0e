/*
 * Binds a ConstraintLayout row made of a MaterialButton, a divider view, an icon image and a label
 * text, with ids taken from R2. There is no inflate method, so bind is given a view that already
 * exists. WatchfaceTagBinding uses it this way for its header. bind finds the four children in
 * order and throws a NullPointerException naming the first missing id.
 */
package watchface.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.torsazo.companion.aw.watchfacecenter.R2;

public final class WatchfaceButtonBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final MaterialButton button;

    /**
     * Typed as plain View, so a view of any type under button_divider is accepted.
     */
    public final View divider;

    public final TextView labelText;

    public final ImageView iconImage;

    private WatchfaceButtonBinding(ConstraintLayout rootView, MaterialButton button, View divider,
            ImageView iconImage, TextView labelText) {
        this.rootView = rootView;
        this.button = button;
        this.divider = divider;
        this.labelText = labelText;
        this.iconImage = iconImage;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static WatchfaceButtonBinding bind(View rootView) {
        // Stops at the first missing view and reports its id.
        int id;
        // When this runs for WatchfaceTagBinding's header, a missing child here throws straight
        // out of that outer bind too. The message names the inner id, for example icon_image,
        // rather than header_layout.
        missingId: {
            id = R2.button;
            MaterialButton button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }
            id = R2.button_divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }
            id = R2.icon_image;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }
            id = R2.label_text;
            TextView labelText = ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }

            // Arguments follow the constructor's parameter order, where iconImage comes before
            // labelText, unlike the field declarations.
            return new WatchfaceButtonBinding((ConstraintLayout) rootView, button, divider,
                    iconImage, labelText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
