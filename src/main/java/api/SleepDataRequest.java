package api;

/** The request for the signed-in user's subscription status; it carries the time it was made. */
public class SleepDataRequest {

    private long timestamp;

    public static SleepDataRequest create() {
        SleepDataRequest request = new SleepDataRequest();
        request.timestamp = System.currentTimeMillis();
        return request;
    }
}
