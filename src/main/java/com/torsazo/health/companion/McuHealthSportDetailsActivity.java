/*
 * Hosts a sport detail fragment in a container layout and passes it the intent's "sportId" string
 * and serializable "type" extras under the same keys. No setting is read and no "devicePage" flag
 * is passed.
 */
package com.torsazo.health.companion;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.torsazo.health.common.data.pojo.SportType;

import resources.Ids;
import resources.Layouts;
import app.health.sport.SportDetailFragment;

/**
 * Show details for one sports record.
 */
public class McuHealthSportDetailsActivity extends AppCompatActivity {

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(Layouts.activityContainer);
        // The fragment is created only on a first start; a recreated activity keeps the one the
        // fragment manager restored.
        if (savedInstanceState == null) {
            Fragment fragment = new SportDetailFragment();
            Bundle args = new Bundle();
            SportType type = (SportType) getIntent().getSerializableExtra("type");
            String id = getIntent().getStringExtra("sportId");
            args.putString("sportId", id);
            args.putSerializable("type", type);
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction()
                    .add(Ids.container, fragment)
                    .commit();
        }
    }
}
