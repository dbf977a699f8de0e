package stepdetail;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StepDetailViewModelTest {
  @org.junit.Before
  public void seedSteps() {
    // Health Connect holds 1200 steps from 08:00 to 09:00 today and 600 in the same hour yesterday.
    LocalDate today = LocalDate.now();
    System.setProperty("health.connect.steps", hour(today) + "=1200," + hour(today.minusDays(1)) + "=600");
  }

  /** The hour from 08:00 to 09:00 of the day, as health.connect.steps gives a record's range. */
  public static String hour(LocalDate day) {
    ZoneId zone = ZoneId.systemDefault();
    return day.atTime(8, 0).atZone(zone).toInstant() + "/" + day.atTime(9, 0).atZone(zone).toInstant();
  }

  @Test
  public void dayTabLoadsTodayByHourAndYesterdayFromHealthConnect() throws InterruptedException {
    StepDetailViewModel model = new StepDetailViewModel(RuntimeEnvironment.getApplication());
    model.initClient(RuntimeEnvironment.getApplication());
    model.refreshIfStale();

    model.loadStepData(1, model.getAllDayTimestamps().size() - 1, 1);
    // Health Connect answers off the main thread.
    for (int i = 0; i < 200 && model.getStepDataLiveData().getValue() == null; i++) {
      Thread.sleep(10);
      shadowOf(Looper.getMainLooper()).idle();
    }

    StepUpdate update = model.getStepDataLiveData().getValue();
    assertEquals(1, update.getDateType());
    assertEquals(24, update.getCurrent().getEntries().size());
    assertEquals(new StepEntry(8, 1200), update.getCurrent().getEntries().get(8));
    assertEquals(1200, update.getCurrent().getTotal());
    assertEquals(1200, update.getCurrent().getMax());
    assertEquals(600, update.getPrevious().getTotal());
  }

  @Test
  public void aBandThatGrewMoreThanFortyPercentOfTheTotalsChangeIsNamed() {
    StepDetailViewModel model = new StepDetailViewModel(RuntimeEnvironment.getApplication());
    // The morning band rose by 2000 while the day rose by 4000: 50 %.
    DaySummary today = new DaySummary(0, Arrays.asList(new StepEntry(6, 3000), new StepEntry(12, 6000)), 9000, 6000);
    DaySummary before = new DaySummary(0, Arrays.asList(new StepEntry(6, 1000), new StepEntry(12, 4000)), 5000, 4000);
    assertEquals(new VsResult(0, 50), model.compareHourBuckets(today, before));
    // Only a band walked the day before counts; none grew, so the totals change: 6000 against 5000.
    DaySummary flat = new DaySummary(0,
        Arrays.asList(new StepEntry(6, 1000), new StepEntry(12, 4000), new StepEntry(20, 1000)), 6000, 4000);
    assertEquals(new VsResult(-1, 20), model.compareHourBuckets(flat, before));
    assertEquals(new VsResult(-1, 0), model.compareHourBuckets(null, before));
  }
}
