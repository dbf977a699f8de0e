package api;

/** The user's sleep subscription status as the server words it. */
public class StatusResponse {

    private String status;

    public String getStatus() {
        return status;
    }
}
