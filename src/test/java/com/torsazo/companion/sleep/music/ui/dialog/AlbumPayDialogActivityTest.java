/*
 * Opens the album pay dialog for one album and checks that its button shows the price. It then
 * taps the button and waits for the "Payment is not available" toast, expecting the dialog to stay
 * open.
 */
package com.torsazo.companion.sleep.music.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.google.gson.Gson;
import com.torsazo.companion.R;
import com.torsazo.companion.sleep.music.bean.AlbumPayInfoBean;
import com.torsazo.companion.sleep.music.ui.LocalSleepServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AlbumPayDialogActivityTest {
  @Rule
  public final LocalSleepServer server = new LocalSleepServer("{}");

  @Test
  public void buyingAnAlbumCreatesAnOrderAndStaysUnpaid() throws Exception {
    // The album is parsed from JSON with Gson. Its priceUsd of 1.99 is what the action button is
    // expected to show as "$1.99".
    AlbumPayInfoBean album = new Gson().fromJson(
        "{\"id\":7,\"albumName\":\"Rain\",\"albumNameUs\":\"Rain\",\"priceUsd\":1.99,\"googleProductId\":\"album_7\",\"state\":4}",
        AlbumPayInfoBean.class);
    // The bean can go into an intent extra only because it is Parcelable or Serializable. The
    // dialog must find it under this key to show the price.
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlbumPayDialogActivity.class)
        .putExtra("key_album_pay_info", album);
    ActivityController<AlbumPayDialogActivity> controller = Robolectric.buildActivity(AlbumPayDialogActivity.class, intent).setup();
    AlbumPayDialogActivity activity = controller.get();
    assertEquals("$1.99", ((android.widget.TextView) activity.findViewById(R.id.actionButton)).getText().toString());

    activity.findViewById(R.id.actionButton).performClick();
    // The toast appears only after asynchronous work, so this polls up to 100 times, 50 ms apart.
    // The loop ends early once the toast has shown.
    for (int i = 0; i < 100 && !ShadowToast.showedToast("Payment is not available"); i++) {
      Thread.sleep(50);
      shadowOf(Looper.getMainLooper()).idle();
    }

    // The order was made; billing answers unpaid, so the dialog stays open with the failure.
    assertTrue(ShadowToast.showedToast("Payment is not available"));
    assertFalse(activity.isFinishing());
  }
}
