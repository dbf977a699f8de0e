/*
 * Binds the views of the fragment_container layout to typed fields. inflate turns the layout into
 * views and hands the root to bind, which looks up each required child by id and builds the
 * binding from the root and those children. The binding then gives callers the header, tabs, more
 * button and pager without their own lookups. If any of the four children is missing, bind throws
 * instead of returning a partial binding.
 */
package zi;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.torsazo.companion.R;

/**
 * Views of the device tab (fragment_container): a header with the tabs and the more button, above
 * the page pager.
 */
public final class FragmentContainerBinding implements ViewBinding {
    /**
     * Kept private and handed out only through getRoot, typed as the layout's root LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout header;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final Button moreButton;

    @NonNull
    public final ViewPager2 viewPager;

    private FragmentContainerBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout header,
            @NonNull TabLayout tabLayout,
            @NonNull Button moreButton,
            @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.header = header;
        this.tabLayout = tabLayout;
        this.moreButton = moreButton;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentContainerBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no layout params from a container and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The layout is always inflated unattached and attached by hand below, so the root's
        // layout params come from parent while the binding is built from the same root either way.
        View root = inflater.inflate(R.layout.fragment_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentContainerBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its id.
        int id;
        // Labeled block: each lookup sets id first, so a break leaves id naming the view that was
        // not found; the block returns only when all four children are present.
        missingId: {
            id = R.id.header;
            LinearLayout header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = R.id.tab_layout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.more_button;
            Button moreButton = ViewBindings.findChildViewById(rootView, id);
            if (moreButton == null) {
                break missingId;
            }

            id = R.id.view_pager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a LinearLayout; bind on any other kind of
            // root view throws ClassCastException here.
            return new FragmentContainerBinding((LinearLayout) rootView, header, tabLayout, moreButton, viewPager);
        }
        // getResourceName turns the numeric id into its package:type/name form, so a missing tab
        // layout is reported by the tab_layout name rather than by an integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
