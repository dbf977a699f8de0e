package snore;

/**
 * The snore upload log (SnoreIntentService): the same kind of file log as the detection log, in
 * a file of its own.
 */
public class SnoreLog extends LogFileUtils {

    private static SnoreLog instance;

    private SnoreLog() {
        super("snore_upload.log");
    }

    public static synchronized SnoreLog getInstance() {
        if (instance == null) {
            instance = new SnoreLog();
        }
        return instance;
    }
}
