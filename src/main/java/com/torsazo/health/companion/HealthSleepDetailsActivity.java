/*
 * Hosts a sleep record fragment in a container layout and passes it the launching intent's
 * "sportId" string extra under the same key.
 */
package com.torsazo.health.companion;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.torsazo.companion.base.m3.BaseActivity;

import resources.Ids;
import resources.Layouts;
import sleepui.SleepRecordFragment;

/**
 * Show details for one sleep record.
 */
public class HealthSleepDetailsActivity extends BaseActivity {
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(Layouts.activityContainer);
        // Only on a fresh start; after recreation the fragment manager restores the earlier
        // fragment, and adding another would stack a second copy.
        if (savedInstanceState == null) {
            Fragment fragment = new SleepRecordFragment();
            Bundle args = new Bundle();
            String id = getIntent().getStringExtra("sportId");
            args.putString("sportId", id);
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction()
                    .add(Ids.container, fragment)
                    .commit();
        }
    }
}
