/*
 * Binds a LinearLayoutCompat screen: a back image, an ll_empty layout, a RecyclerView under
 * rv_medal_list and a title text. inflate creates activity_medal_center and passes the root to
 * bind. bind finds four children by id and throws a NullPointerException naming the first missing
 * one. contentLayout is not looked up: it is the root itself, so contentLayout and getRoot refer
 * to the same view.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torsazo.companion.R;

public final class MedalCenterBinding implements ViewBinding {
    private final LinearLayoutCompat rootView;

    public final ImageView backImage;

    public final LinearLayoutCompat contentLayout;

    public final LinearLayout emptyLayout;

    public final RecyclerView medalList;

    public final TextView titleText;

    private MedalCenterBinding(LinearLayoutCompat rootView, ImageView backImage,
            LinearLayoutCompat contentLayout, LinearLayout emptyLayout, RecyclerView medalList,
            TextView titleText) {
        this.rootView = rootView;
        this.backImage = backImage;
        this.contentLayout = contentLayout;
        this.emptyLayout = emptyLayout;
        this.medalList = medalList;
        this.titleText = titleText;
    }

    @Override
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    public static MedalCenterBinding inflate(LayoutInflater inflater) {
        // With a null parent, nothing is attached and the caller adds getRoot where it is needed.
        return inflate(inflater, null, false);
    }

    public static MedalCenterBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with false lets it shape the root's layout params while still returning
        // the root itself for bind.
        View root = inflater.inflate(R.layout.activity_medal_center, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    public static MedalCenterBinding bind(View rootView) {
        // Stops at the first missing view and reports its id.
        int id;
        missingId: {
            id = R.id.back_img;
            ImageView backImage = ViewBindings.findChildViewById(rootView, id);
            if (backImage == null) {
                break missingId;
            }

            // No lookup is made here, so a missing id cannot fail this step. The cast throws
            // ClassCastException before the remaining lookups if the root is not a
            // LinearLayoutCompat.
            LinearLayoutCompat contentLayout = (LinearLayoutCompat) rootView;

            id = R.id.ll_empty;
            LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
            if (emptyLayout == null) {
                break missingId;
            }
            id = R.id.rv_medal_list;
            RecyclerView medalList = ViewBindings.findChildViewById(rootView, id);
            if (medalList == null) {
                break missingId;
            }
            id = R.id.tvTitle;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The root goes in twice, as rootView and as contentLayout, and both are the same
            // object.
            return new MedalCenterBinding((LinearLayoutCompat) rootView, backImage, contentLayout,
                    emptyLayout, medalList, titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
