package healthdata;

/** Health data of one day. */
public class DayData {
    public long dateMillis;

    public DayData(long date) {
        this.dateMillis = date;
    }
}
