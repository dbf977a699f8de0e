/*
 * Splits whole-number shares into percentages that add up to exactly 100, using the
 * largest-remainder method, and returns the share at one index. The degree argument sets how many
 * decimal places the percentages keep.
 */
package app.pressure;

public class PercentApportion {
  public static double apportionPercent(int[] data, double total, int index, int degree) {
    // An index past the end of the array gives 0 instead of throwing.
    if (data.length - 1 < index) {
      return 0;
    }

    // A total of zero or less is replaced by the sum of data; a positive total is used as given.
    if (total <= 0) {
      // get total
      for (int i = 0; i < data.length; i++) {
        total += data[i];
      }
    }

    // d scales the percentages to whole units: degree 1 gives d = 10, so 100% becomes 1000 units
    // of tenths.
    double d = Math.pow(10, degree);

    // apportion total value
    double[] percentPe = new double[data.length];
    for (int i = 0; i < data.length; i++) {
      percentPe[i] = ((data[i] / total) * d) * 100d;
    }

    double percentTotal = (100 * d);

    double[] floorArray = new double[data.length];

    // floor value
    for (int i = 0; i < percentPe.length; i++) {
      floorArray[i] = Math.floor(percentPe[i]);
    }

    // sum of floor values
    double sum = 0;
    for (double v : floorArray) {
      sum += v;
    }

    // remainder values
    double[] remaindersArray = new double[data.length];
    for (int i = 0; i < floorArray.length; i++) {
      remaindersArray[i] = percentPe[i] - floorArray[i];
    }

    // give the missing units to the largest remainders
    while (sum < percentTotal) {
      double max = 0;
      int maxIndex = 0;
      for (int i = 0; i < remaindersArray.length; i++) {
        if (remaindersArray[i] > max) {
          max = remaindersArray[i];
          maxIndex = i;
        }
      }

      floorArray[maxIndex] += 1;
      // Setting the used remainder to zero keeps one index from receiving two units while another
      // still has a remainder.
      remaindersArray[maxIndex] = 0;
      sum += 1;
    }

    return floorArray[index] / d;
  }
}
