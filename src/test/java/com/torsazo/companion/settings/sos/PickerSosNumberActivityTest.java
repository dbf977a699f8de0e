package com.torsazo.companion.settings.sos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.RadioButton;

import com.torsazo.companion.setting.CompanionSetting;
import com.torsazo.companion.settings.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PickerSosNumberActivityTest {
  @Test
  public void storedCustomNumberIsOfferedAndAPresetIsReturned() {
    CompanionSetting.setSosEmergencyNum("120");
    PickerSosNumberActivity activity =
        Robolectric.buildActivity(PickerSosNumberActivity.class).setup().get();

    RadioButton custom = activity.findViewById(R.id.radioButtonCustom);
    assertEquals("120", custom.getText().toString());
    assertTrue(custom.isChecked());

    activity.findViewById(R.id.radio999).performClick();

    assertTrue(activity.isFinishing());
    assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    assertEquals("999", shadowOf(activity).getResultIntent().getStringExtra("e_num"));
  }
}
