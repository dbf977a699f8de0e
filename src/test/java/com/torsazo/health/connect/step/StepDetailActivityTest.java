/*
 * Checks that the step detail page shows today's steps as a share of the goal and as a change from
 * yesterday, using records set through the health.connect.steps property. The test waits for the
 * pager page whose total reads 1200, then reads that page's other texts.
 */
package com.torsazo.health.connect.step;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.time.LocalDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stepdetail.StepDetailViewModelTest;

@RunWith(RobolectricTestRunner.class)
public class StepDetailActivityTest {
  @org.junit.Before
  public void seedSteps() {
    // The same records as StepDetailViewModelTest's (another test may have cleared them): 1200 steps
    // today and 600 yesterday.
    LocalDate today = LocalDate.now();
    System.setProperty("health.connect.steps", StepDetailViewModelTest.hour(today) + "=1200,"
        + StepDetailViewModelTest.hour(today.minusDays(1)) + "=600");
  }

  @Test
  public void todaysPageShowsItsStepsAgainstYesterday() throws InterruptedException {
    StepDetailActivity activity = Robolectric.setupActivity(StepDetailActivity.class);
    ViewPager pager = activity.findViewById(R.id.calendarViewPager);
    View page = null;
    // Up to 9000 passes of 10 ms, about 90 s. Each pass runs the main looper and rescans the
    // pager's current children, because ViewPager builds pages lazily and keeps neighbours
    // alongside today's page.
    for (int i = 0; i < 9000 && page == null; i++) {
      Thread.sleep(10);
      shadowOf(Looper.getMainLooper()).idle();
      for (int c = 0; c < pager.getChildCount(); c++) {
        TextView total = pager.getChildAt(c).findViewById(R.id.substance);
        // Today's page is found by its total, since yesterday's page would read 600.
        if ("1200".contentEquals(total.getText())) {
          page = pager.getChildAt(c);
        }
      }
    }

    // 1200 of the 10,000-step goal, and 100% more than yesterday's 600.
    assertEquals("12%", ((TextView) page.findViewById(R.id.content)).getText().toString());
    // (1200 - 600) / 600 = 1, so "100" is passed into the resource's format.
    assertEquals(activity.getString(R.string.step_detail_vs_yesterday, "100"),
        ((TextView) page.findViewById(R.id.counter_title)).getText().toString());
  }
}
