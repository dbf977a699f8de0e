package sleepmodel;

/** The user's sleep records in a time range as the sleep server returns them; the app reads no field of it. */
public class SleepRecords {
}
