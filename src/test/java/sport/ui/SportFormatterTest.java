/*
 * Checks SportFormatter. mergeSummaryItems sums items of the same sport into one entry at its
 * first position and drops Rest and GroupRest. formatElapsedTime prints mm:ss for 65 s and
 * hh:mm:ss for 25 h, without wrapping at a day.
 */
package sport.ui;

import static org.junit.Assert.assertEquals;

import com.torsazo.health.common.data.pojo.SportType;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import sportdata.SportSummaryItem;

public class SportFormatterTest {

  @Test
  public void hiitSegmentsOfOneSportAreSummedAndRestIsDropped() {
    List<SportSummaryItem> merged = SportFormatter.mergeSummaryItems(Arrays.asList(
        new SportSummaryItem(SportType.JumpingJack, 1, 0f, 30_000L, 5f),
        new SportSummaryItem(SportType.Rest, 1, 0f, 10_000L, 0f),
        new SportSummaryItem(SportType.Yoga, 1, 0f, 60_000L, 4f),
        new SportSummaryItem(SportType.JumpingJack, 1, 0f, 20_000L, 3f)));

    assertEquals(2, merged.size());
    assertEquals(SportType.JumpingJack, merged.get(0).sportType);
    // 30 000 + 20 000 ms: the Yoga between the two JumpingJack segments does not split them, and
    // calories add the same way, 5 + 3 = 8.
    assertEquals(50_000L, merged.get(0).duration);
    assertEquals(8f, merged.get(0).calories, 0f);
    assertEquals(SportType.Yoga, merged.get(1).sportType);
  }

  @Test
  public void aSportOnlyInTheSecondGroupIsListedToo() {
    SportSummaryItem jacks = new SportSummaryItem(SportType.JumpingJack, 1, 0f, 30_000L, 5f);
    SportSummaryItem burpees = new SportSummaryItem(SportType.Burpee, 1, 0f, 40_000L, 6f);
    SportSummaryItem groupRest = new SportSummaryItem(SportType.GroupRest, 1, 0f, 60_000L, 0f);

    // GroupRest is dropped as well, and Burpee, seen only after it, keeps its place after
    // JumpingJack.
    assertEquals(Arrays.asList(jacks, burpees),
        SportFormatter.mergeSummaryItems(Arrays.asList(jacks, groupRest, burpees)));
  }

  @Test
  public void elapsedTimeOverADayKeepsTheFullHourCount() {
    // 25 × 3 600 000 = 90 000 000 ms; the hour field holds 25, not 1.
    assertEquals("25:00:00", SportFormatter.formatElapsedTime(25 * 3_600_000L));
    assertEquals("01:05", SportFormatter.formatElapsedTime(65_000L));
  }
}
