package app.pressure;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PercentApportionTest {
  @Test
  public void pressureBandsSumToHundredWithLargestRemainders() {
    // Heart-rate stats pass the four pressure band counts and the record count.
    int[] counts = {2, 1, 1, 3};
    double[] percents = new double[4];
    for (int i = 0; i < 4; i++) {
      percents[i] = PercentApportion.apportionPercent(counts, 7, i, 0);
    }
    // 28.57, 14.29, 14.29, 42.86 floor to 98; the two missing units go to bands 3 and 0.
    assertEquals(29, percents[0], 0);
    assertEquals(14, percents[1], 0);
    assertEquals(14, percents[2], 0);
    assertEquals(43, percents[3], 0);
  }
}
