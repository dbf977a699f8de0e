/*
 * Returns a FragmentContainerView and, on first creation only, places a new AdsHealthFragment in
 * it through the child fragment manager.
 */
package com.torsazo.companion.health;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentContainerView;

/** A health page: the health home grid in a container of its own. */
public class HealthPageFragment extends BaseFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentContainerView view = new FragmentContainerView(requireContext());
        view.setId(View.generateViewId());
        // On recreation the child fragment manager restores the earlier child, so adding one again
        // would duplicate it.
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction().add(view.getId(), new AdsHealthFragment()).commit();
        }
        return view;
    }
}
