/*
 * Holds the welcome page's root LinearLayout and its four child views so callers reach them as
 * fields instead of looking up ids. The inflate methods build the view tree from
 * fragment_welcome_page and pass it to bind, which finds each child by id. A binding is created
 * only when all four are found; otherwise bind throws. getRoot returns the root, for example to
 * hand back from a fragment's onCreateView.
 */
package com.torsazo.companion.aw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.torsazo.companion.R;

/**
 * Views of the welcome page (fragment_welcome_page): the picture pager, the logo, the store
 * sentence and the start button.
 */
public final class FragmentWelcomePageBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ViewPager imagePager;

    @NonNull
    public final ImageView logoImage;

    @NonNull
    public final TextView storeText;

    @NonNull
    public final Button startButton;

    private FragmentWelcomePageBinding(@NonNull LinearLayout rootView,
            @NonNull ViewPager imagePager,
            @NonNull ImageView logoImage,
            @NonNull TextView storeText,
            @NonNull Button startButton) {
        this.rootView = rootView;
        this.imagePager = imagePager;
        this.logoImage = logoImage;
        this.storeText = storeText;
        this.startButton = startButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentWelcomePageBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so nothing is attached and the root's XML layout params have no
        // parent to be resolved against.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentWelcomePageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The layout is always inflated with attach false and added by hand below, so the parent
        // is used only for layout params. When attachToParent is true, parent must be non-null
        // because it receives addView.
        View root = inflater.inflate(R.layout.fragment_welcome_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentWelcomePageBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its id.
        int id;
        // Each failed lookup breaks out of this labelled block with id still holding the id it was
        // searching for. The code after the block therefore runs only on a miss, and a full match
        // returns from inside the block.
        missingId: {
            id = R.id.image_pager;
            ViewPager imagePager = ViewBindings.findChildViewById(rootView, id);
            if (imagePager == null) {
                break missingId;
            }

            id = R.id.logo_image;
            ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
            if (logoImage == null) {
                break missingId;
            }

            id = R.id.store_text;
            TextView storeText = ViewBindings.findChildViewById(rootView, id);
            if (storeText == null) {
                break missingId;
            }

            id = R.id.start_button;
            Button startButton = ViewBindings.findChildViewById(rootView, id);
            if (startButton == null) {
                break missingId;
            }

            // The cast expects the given view to be the layout's LinearLayout root; any other view
            // type throws ClassCastException here.
            return new FragmentWelcomePageBinding((LinearLayout) rootView, imagePager, logoImage, storeText, startButton);
        }
        // getResourceName returns the package:type/entry form, so a missing store text is reported
        // as "…:id/store_text".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
