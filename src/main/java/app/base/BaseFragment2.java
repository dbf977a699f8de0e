/*
 * Base fragment that inflates the layout a subclass names, stops taps on its root from reaching
 * views behind it, and fits any toolbar with id ViewIds.toolbar below the status bar with a back
 * arrow. onCreateView stores the inflated root in rootView before onViewCreated runs, and findView
 * reads from that field.
 */
package app.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.material.appbar.MaterialToolbar;

import baseres.ViewIds;
import app.util.StatusBarHelper;

public abstract class BaseFragment2 extends Fragment {

    /**
     * Set only when getLayoutResId returns non-zero; otherwise it stays null and findView cannot
     * be used.
     */
    protected View rootView;

    // do nothing to consume touch event.
    private static void onRootClick(View v) {
    }

    private void onBackClick(View view) {
        requireActivity().onBackPressed();
    }

    protected final <T extends View> T findView(@IdRes int id) {
        return rootView.findViewById(id);
    }

    /**
     * Zero means no layout, so onCreateView falls back to the default Fragment behaviour.
     */
    protected int getLayoutResId() {
        return 0;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        int layoutId = getLayoutResId();
        if (layoutId != 0) {
            rootView = inflater.inflate(layoutId, container, false);
            return rootView;
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.setOnClickListener(BaseFragment2::onRootClick);

        // The toolbar is looked up in the created view, also when a subclass inflates its own.
        MaterialToolbar toolBar = view.findViewById(ViewIds.toolbar);
        if (toolBar != null) {
            // Top padding equals the status bar height, so a 63 px status bar gives padding (0,
            // 63, 0, 0), which replaces any padding set in the layout.
            toolBar.setPadding(0, StatusBarHelper.getStatusBarHeight(requireContext()), 0, 0);
            toolBar.setNavigationOnClickListener(this::onBackClick);
        }
    }
}
