/*
 * Robolectric tests of PickerSosNumberActivity. A number stored through CompanionSetting shows on
 * the custom radio button, already checked, and a preset radio button finishes the activity at
 * once. The custom dialog trims its input and refuses a blank one with a toast. The chosen number
 * comes back in the "e_num" extra, with RESULT_OK checked in the preset case. findEditText finds
 * the dialog's input field by walking its views.
 */
package com.torsazo.companion.settings.sos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.appcompat.app.AlertDialog;

import com.torsazo.companion.setting.CompanionSetting;
import com.torsazo.companion.settings.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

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

  @Test
  public void customNumberIsTrimmedAndABlankOneIsRefused() {
    PickerSosNumberActivity activity =
        Robolectric.buildActivity(PickerSosNumberActivity.class).setup().get();

    activity.findViewById(R.id.customButton).performClick();
    AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    EditText input = findEditText(dialog.getWindow().getDecorView());
    // Three spaces trim to an empty string, so the activity must stay open and toast the
    // sosNumberEmpty string.
    input.setText("   ");
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    // Runs what the click posted to the main looper before the finish state and the toast are
    // checked.
    ShadowLooper.idleMainLooper();

    assertFalse(activity.isFinishing());
    assertEquals(activity.getString(R.string.sosNumberEmpty), ShadowToast.getTextOfLatestToast());

    activity.findViewById(R.id.customButton).performClick();
    dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    // " 120 " trims to "120", the number expected back in the result.
    findEditText(dialog.getWindow().getDecorView()).setText(" 120 ");
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    ShadowLooper.idleMainLooper();

    assertEquals("120", shadowOf(activity).getResultIntent().getStringExtra("e_num"));
  }

  /**
   * Depth-first search. It returns view itself if it is an EditText, otherwise the first EditText
   * found among its children in index order, or null when the tree holds none.
   */
  private static EditText findEditText(View view) {
    if (view instanceof EditText) {
      return (EditText) view;
    }
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        EditText found = findEditText(group.getChildAt(i));
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }
}
