/*
 * Inflates fragment_home or wraps an already inflated root, then looks up the view pager and the
 * bottom navigation by id. The binding holds the root together with those two views. Both inflate
 * overloads end in bind, which fails fast if either view is missing.
 */
package com.torsazo.companion.aw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.torsazo.companion.R;

/**
 * Views of the home shell (fragment_home): the tab pager above the bottom navigation.
 */
public final class FragmentHomeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ViewPager2 viewPager;

    @NonNull
    public final BottomNavigationView navigation;

    private FragmentHomeBinding(@NonNull LinearLayout rootView,
            @NonNull ViewPager2 viewPager,
            @NonNull BottomNavigationView navigation) {
        this.rootView = rootView;
        this.viewPager = viewPager;
        this.navigation = navigation;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes get no parent to resolve against when it
        // is inflated.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The layout is always inflated unattached, so the root view itself is returned rather
        // than the parent. It is then added by hand. When attachToParent is true, parent must not
        // be null.
        View root = inflater.inflate(R.layout.fragment_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHomeBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its id.
        int id;
        // The labelled block gives a single exit for every missing view. id holds the id being
        // looked up at the moment of the break.
        missingId: {
            id = R.id.view_pager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            id = R.id.navigation;
            BottomNavigationView navigation = ViewBindings.findChildViewById(rootView, id);
            if (navigation == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new FragmentHomeBinding((LinearLayout) rootView, viewPager, navigation);
        }
        // Turns the failing id into its resource name. For example, a missing navigation view is
        // reported by the navigation id's name, not its number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
