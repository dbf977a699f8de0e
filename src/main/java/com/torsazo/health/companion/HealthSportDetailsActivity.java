/*
 * Picks one of two sport detail fragments from an app setting on a fresh start and hands either
 * one the same three intent extras: the record id, its serializable sport type and the
 * "devicePage" flag. The fragment is added straight into the window's content view, so no layout
 * is set here.
 */
package com.torsazo.health.companion;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.torsazo.companion.base.settings.AppSettings;
import com.torsazo.health.common.data.pojo.SportType;

import display.ActivityStyle;
import sportui.OldSportDetailFragment;
import app.health.sport.SportDetailFragment2;

/**
 * Show details for one sports record.
 */
public class HealthSportDetailsActivity extends AppCompatActivity {

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation neither branch runs: the restored fragment is kept and the setting is not
        // read again.
        if (savedInstanceState == null) {
            if (AppSettings.isNewSportDetails(this)) {
                // The style call is made only on this branch; the other fragment keeps the
                // activity's default style.
                ActivityStyle.apply(this, false);
                Fragment fragment = new SportDetailFragment2();
                Bundle args = new Bundle();
                SportType type = (SportType) getIntent().getSerializableExtra("type");
                // Defaults to false when the extra is absent, and is stored under the same
                // "devicePage" key.
                boolean showShare = getIntent().getBooleanExtra("devicePage", false);
                String id = getIntent().getStringExtra("sportId");
                args.putString("sportId", id);
                args.putSerializable("type", type);
                args.putBoolean("devicePage", showShare);
                fragment.setArguments(args);
                getSupportFragmentManager().beginTransaction()
                        .add(android.R.id.content, fragment)
                        .commit();
            } else {
                // This fragment receives arguments identical to those in the branch above, so
                // callers launch the activity the same way whichever fragment is chosen.
                Fragment fragment = new OldSportDetailFragment();
                Bundle args = new Bundle();
                SportType type = (SportType) getIntent().getSerializableExtra("type");
                boolean showShare = getIntent().getBooleanExtra("devicePage", false);
                String id = getIntent().getStringExtra("sportId");
                args.putString("sportId", id);
                args.putSerializable("type", type);
                args.putBoolean("devicePage", showShare);
                fragment.setArguments(args);
                getSupportFragmentManager().beginTransaction()
                        .add(android.R.id.content, fragment)
                        .commit();
            }

        }
    }

}
