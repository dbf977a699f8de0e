package sleepmodel;

/** The user's sleep medals as the sleep server returns them; the app reads no field of it. */
public class UserMedals {
}
