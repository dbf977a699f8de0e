/*
 * Seeds a local account server with four medals for one account and checks how the medal center
 * groups them by month. Dates are built from the real current month, so the expected row texts
 * follow the clock. openMedalCenter polls the empty view because the list arrives later, and the
 * second half signs in an account with no medals and checks that the empty state stays.
 */
package com.torsazo.companion.health;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torsazo.assistant.account.LocalAccountServer;
import com.torsazo.companion.R;

import java.time.YearMonth;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The medal center lists the signed-in account's medals of the last twelve months, counted per month. */
@RunWith(RobolectricTestRunner.class)
public class MedalCenterTest {
  private static final YearMonth NOW = YearMonth.now();

  /**
   * One account gets two medals in the current month, one two months back and one exactly twelve
   * months back; only two rows are expected, so the twelve-months-back medal is left out.
   */
  @Rule
  public final LocalAccountServer server = new LocalAccountServer("{\"medals\":{\"alice\":["
      + "{\"month\":\"" + NOW + "\"},{\"month\":\"" + NOW + "\"},{\"month\":\"" + NOW.minusMonths(2) + "\"},"
      + "{\"month\":\"" + NOW.minusMonths(12) + "\"}]}}");

  private static MedalCenterActivity openMedalCenter() throws InterruptedException {
    MedalCenterActivity activity = Robolectric.buildActivity(MedalCenterActivity.class).setup().get();
    // Polls at most 100 times, 20 ms apart, about two seconds in all, until the empty view hides,
    // and returns anyway if it never does.
    for (int i = 0; i < 100 && activity.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE; i++) {
      Thread.sleep(20);
      shadowOf(Looper.getMainLooper()).idle();
    }
    return activity;
  }

  @Test
  public void anAccountSeesItsMonthsMedalsAndAnAccountWithoutMedalsSeesNone() throws InterruptedException {
    server.signIn("alice");
    RecyclerView list = openMedalCenter().findViewById(R.id.rv_medal_list);
    list.measure(0, 0);
    list.layout(0, 0, 1080, 2000);
    assertEquals(2, list.getChildCount());
    assertEquals(NOW + ": 2 medals", ((TextView) list.getChildAt(0)).getText().toString());
    // Rows run newest month first, and the count is not pluralised: a single medal reads "1
    // medals".
    assertEquals(NOW.minusMonths(2) + ": 1 medals", ((TextView) list.getChildAt(1)).getText().toString());

    server.signIn("bob");
    MedalCenterActivity empty = openMedalCenter();
    // With no medals the empty view never hides, so the polling above runs its full course; this
    // extra sleep and idle let a late result land before the check.
    Thread.sleep(300);
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(View.VISIBLE, empty.findViewById(R.id.ll_empty).getVisibility());
    assertEquals(View.GONE, empty.findViewById(R.id.rv_medal_list).getVisibility());
  }
}
