/*
 * Inflates the watch discovery screen, or wraps an existing one, and gives typed access to its
 * seven named child views. Both inflate overloads route through bind, which looks up each child by
 * id in a fixed order and builds the binding only when all are present. The first missing child
 * stops the lookups and is reported by its resource name. The fields are final and set once, so a
 * binding stays tied to the view tree it was built from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torsazo.companion.R;

/**
 * Views of the watch discovery screen (fragment_watch_discovery): title, subtitle, the watch
 * pictures, the list of found watches and the back and continue buttons.
 */
public final class WatchDiscoveryBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvSubtitle;

    @NonNull
    public final ImageView ivPairWatch;

    @NonNull
    public final ImageView ivWatchAnimated;

    @NonNull
    public final RecyclerView rvDevices;

    @NonNull
    public final Button btnBack;

    @NonNull
    public final Button btnContinue;

    private WatchDiscoveryBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView tvTitle,
            @NonNull TextView tvSubtitle,
            @NonNull ImageView ivPairWatch,
            @NonNull ImageView ivWatchAnimated,
            @NonNull RecyclerView rvDevices,
            @NonNull Button btnBack,
            @NonNull Button btnContinue) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.tvSubtitle = tvSubtitle;
        this.ivPairWatch = ivPairWatch;
        this.ivWatchAnimated = ivWatchAnimated;
        this.rvDevices = rvDevices;
        this.btnBack = btnBack;
        this.btnContinue = btnContinue;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WatchDiscoveryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WatchDiscoveryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The root is inflated without attaching, so bind always runs on the same detached root;
        // the parent, when given, only supplies layout params. With attachToParent true a null
        // parent throws on addView.
        View root = inflater.inflate(R.layout.fragment_watch_discovery, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WatchDiscoveryBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its id.
        int id;
        // Lookups run in field order, tv_title through btn_continue. If both tv_subtitle and
        // rv_devices were missing, only tv_subtitle would be reported, because the break leaves
        // the block at the first null.
        missingId: {
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_subtitle;
            TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSubtitle == null) {
                break missingId;
            }

            id = R.id.iv_pair_watch;
            ImageView ivPairWatch = ViewBindings.findChildViewById(rootView, id);
            if (ivPairWatch == null) {
                break missingId;
            }

            id = R.id.iv_watch_animated;
            ImageView ivWatchAnimated = ViewBindings.findChildViewById(rootView, id);
            if (ivWatchAnimated == null) {
                break missingId;
            }

            id = R.id.rv_devices;
            RecyclerView rvDevices = ViewBindings.findChildViewById(rootView, id);
            if (rvDevices == null) {
                break missingId;
            }

            id = R.id.btn_back;
            Button btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.btn_continue;
            Button btnContinue = ViewBindings.findChildViewById(rootView, id);
            if (btnContinue == null) {
                break missingId;
            }

            // Reached only when all seven lookups succeeded; the root must be a ConstraintLayout
            // or the cast throws.
            return new WatchDiscoveryBinding((ConstraintLayout) rootView, tvTitle, tvSubtitle, ivPairWatch, ivWatchAnimated, rvDevices, btnBack, btnContinue);
        }
        // getResourceName gives the full package:type/entry name of the id that failed, so the
        // message names the exact view, for example one ending in id/btn_back.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
