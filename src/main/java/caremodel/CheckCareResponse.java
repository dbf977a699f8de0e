package caremodel;

/** The care server's answer to an attention call; the app reads no field of it. */
public class CheckCareResponse {
}
