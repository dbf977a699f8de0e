/*
 * Shows a titled screen with a sleep share heading, where the back control closes the activity and
 * the container holds a sleep detail fragment. The intent's "sleepId" string extra is passed to
 * the fragment under the same key.
 */
package com.torsazo.health.companion;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.torsazo.companion.base.m3.BaseActivity;
import com.torsazo.health.companion.sleep.SleepDetailFragment;

import resources.Ids;
import resources.Layouts;
import resources.Strings;

/**
 * Hosts the sleep share page for one sleep record.
 */
public class HealthSleepSharesActivity extends BaseActivity {
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(Layouts.activityTitledContainer);

        TextView titleView = findViewById(Ids.title);
        titleView.setText(Strings.sleepShareTitle);
        // Back only finishes this activity; no result is set.
        findViewById(Ids.back).setOnClickListener(this::onCloseClick);

        // Skipped on recreation so the restored fragment is not added a second time.
        if (savedInstanceState == null) {
            Fragment fragment = new SleepDetailFragment();
            Bundle args = new Bundle();
            String id = getIntent().getStringExtra("sleepId");
            args.putString("sleepId", id);
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction()
                    .add(Ids.container, fragment)
                    .commit();
        }
    }

    private void onCloseClick(View view) {
        finish();
    }
}
