package healthdata;

/** Health data of one day. */
public class DayData {
    public long date;

    public DayData(long date) {
        this.date = date;
    }
}
