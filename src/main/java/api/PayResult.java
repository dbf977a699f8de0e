package api;

/** The server's check of a submitted purchase: status 2 when the order is paid. */
public class PayResult {

    private int status;

    public int getStatus() {
        return status;
    }
}
