package lo;

import com.torsazo.sleep.data.pojo.SleepRecord;

/**
 * One stage's part of a night, as the stage bar shows it: its minutes (the part's weight), its
 * duration and its stage.
 */
public class SleepPercentItem {
    public final int minutes;
    public final long duration;
    public final SleepRecord.TimeType type;

    public SleepPercentItem(int minutes, long duration, SleepRecord.TimeType type) {
        this.minutes = minutes;
        this.duration = duration;
        this.type = type;
    }
}
