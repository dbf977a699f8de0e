/*
 * Binds a LinearLayout tag section: a header bound as a WatchfaceButtonBinding, a FlexboxLayout
 * under tag_layout, and title and subtitle texts. The single inflate creates
 * LayoutIds.watchface_tag and passes the root to bind. bind finds header_layout and binds it with
 * WatchfaceButtonBinding.bind. It then looks up the other three children, throwing a
 * NullPointerException naming the first missing id.
 */
package watchface.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.torsazo.companion.aw.watchfacecenter.LayoutIds;
import com.torsazo.companion.aw.watchfacecenter.R2;

public final class WatchfaceTagBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final FlexboxLayout tagLayout;

    public final TextView titleText;

    public final WatchfaceButtonBinding headerBinding;

    public final TextView subtitleText;

    private WatchfaceTagBinding(LinearLayout rootView, WatchfaceButtonBinding headerBinding,
            FlexboxLayout tagLayout, TextView titleText, TextView subtitleText) {
        this.rootView = rootView;
        this.headerBinding = headerBinding;
        this.tagLayout = tagLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static WatchfaceTagBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Only this three-argument overload exists. A null parent works as long as attachToParent
        // is false, since addView is then skipped.
        View root = inflater.inflate(LayoutIds.watchface_tag, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    public static WatchfaceTagBinding bind(View rootView) {
        // Stops at the first missing view and reports its id.
        int id;
        missingId: {
            id = R2.header_layout;
            View headerBinding = ViewBindings.findChildViewById(rootView, id);
            if (headerBinding == null) {
                break missingId;
            }
            // A missing child inside the header throws from WatchfaceButtonBinding.bind before
            // tag_layout is checked. That message names the header's inner id, such as
            // button_divider.
            WatchfaceButtonBinding binding = WatchfaceButtonBinding.bind(headerBinding);

            id = R2.tag_layout;
            FlexboxLayout tagLayout = ViewBindings.findChildViewById(rootView, id);
            if (tagLayout == null) {
                break missingId;
            }
            id = R2.tag_title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R2.tag_subtitle_text;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            // The header binding is the second argument, matching the constructor, whose parameter
            // order differs from the field declarations.
            return new WatchfaceTagBinding((LinearLayout) rootView, binding, tagLayout, titleText,
                    subtitleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
