/*
 * Shows monthly medal counts. Once injection has filled the adapter, layout manager, back action
 * and list, onCreate wires them into the inflated binding, then observes SportMedalViewModel and
 * asks it to load.
 */
package com.torsazo.companion.health;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.torsazo.companion.R;
import com.torsazo.companion.health.entity.MedalItem;

import java.util.List;

import app.binding2.MedalCenterBinding;

/** The sport medals earned per month, or the empty view when there are none. */
public class MedalCenterActivity extends HiltHealthActivity {
    MonthMedalAdapter monthMedalAdapter;
    LinearLayoutManager layoutManager;
    Runnable runnable;
    List<MedalItem> medalList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MedalCenterBinding binding = MedalCenterBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.titleText.setText(R.string.health_medals);
        binding.backImage.setImageResource(R.drawable.abc_ic_ab_back_material);
        binding.backImage.setOnClickListener(v -> runnable.run());
        binding.medalList.setLayoutManager(layoutManager);
        binding.medalList.setAdapter(monthMedalAdapter);
        SportMedalViewModel viewModel = new ViewModelProvider(this).get(SportMedalViewModel.class);
        viewModel.getMedals().observe(this, medals -> {
            // The shared list is refilled, not replaced, and setMedals copies it into the adapter,
            // so later changes to it don't reach the rows until the next emission.
            medalList.clear();
            medalList.addAll(medals);
            monthMedalAdapter.setMedals(medalList);
            // An empty month list shows the empty layout and hides the list; one or more months
            // show the list instead.
            binding.emptyLayout.setVisibility(medalList.isEmpty() ? View.VISIBLE : View.GONE);
            binding.medalList.setVisibility(medalList.isEmpty() ? View.GONE : View.VISIBLE);
        });
        viewModel.loadMedals();
    }
}
