/*
 * Value holder for one hourly reading: the hour's index, its value and a timestamp, which toString
 * formats as a time.
 */
package app.pressure;

import com.torsazo.android.common.utils.DateTimeUtils;

public class HeartHourRate {
    public int indexHour;
    public float value;
    public long time;

    @Override
    public String toString() {
        // Formats the timestamp with DateTimeUtils instead of printing the raw long.
        return "HeartHourRate{" +
                "time=" + DateTimeUtils.formatTime(time) +
                ", value=" + value +
                ", indexHour=" + indexHour +
                '}';
    }
}
