/*
 * Checks that the step calendar marks the days that have step records, read from the
 * health.connect.steps system property. It also supplies findText, the view search both calendar
 * tests use. The test writes one hour of steps on day 1 and opens the activity. It then keeps
 * advancing the main looper and looking day 1 up again until that cell is selected.
 */
package com.torsazo.health.companion.base;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HealthDetailCalendarActivityV2Test {
  @After
  public void clearRecords() {
    // Removes the steps record so it cannot reach another test in the same JVM.
    System.clearProperty("health.connect.steps");
  }

  @Test
  public void currentMonthMarksTheDaysWithSteps() throws InterruptedException {
    ZonedDateTime first = LocalDate.now().withDayOfMonth(1).atTime(10, 0).atZone(ZoneId.systemDefault());
    // The format is start/end=count: 800 steps from 10:00 to 11:00 local time on day 1.
    System.setProperty("health.connect.steps",
        first.toInstant() + "/" + first.plusHours(1).toInstant() + "=800");
    HealthDetailCalendarActivityV2 activity =
        Robolectric.setupActivity(HealthDetailCalendarActivityV2.class);
    // If the page keys run without gaps from keyAt(0), the last key is size - 1 + keyAt(0), which
    // is the current month's page.
    View page = activity.pageHolders.get(activity.pageHolders.size() - 1 + activity.pageHolders.keyAt(0)).getRootView();
    TextView day1 = null;
    // The cell is looked up again on every pass because it may not exist yet when the page is
    // first read; there are up to 3000 passes of 100 ms looper time each.
    for (int i = 0; i < 3000 && (day1 == null || !day1.isSelected()); i++) {
      Thread.sleep(10);
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
      day1 = findText(page, "1");
    }

    assertTrue(day1.isSelected());
    // Day 2 has no steps, so it stays unmarked.
    assertFalse(findText(page, "2").isSelected());
  }

  /**
   * Searches depth-first in child order and returns the first TextView whose whole text equals
   * text, or null if none does. contentEquals compares the characters of any CharSequence, so
   * styled text still matches.
   */
  static TextView findText(View view, String text) {
    if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
      return (TextView) view;
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        TextView found = findText(((ViewGroup) view).getChildAt(i), text);
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }
}
