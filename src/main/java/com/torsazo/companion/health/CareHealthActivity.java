package com.torsazo.companion.health;

import android.os.Bundle;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.torsazo.companion.R;

/**
 * The care (family) health view. Its data comes from the health server, which is not served
 * here, so it says that there is none.
 */
public class CareHealthActivity extends HiltHealthActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new ViewModelProvider(this).get(CareHealthViewModel.class);
        TextView text = new TextView(this);
        text.setText(R.string.health_card_no_data);
        setContentView(text);
    }
}
