package app.resources;

/** Step detail settings. */
public final class StepPrefs {

    private StepPrefs() {
    }

    /** The comparison chosen when none is: index 1 of the comparison list (the day before). */
    public static int getDefaultVsIndex() {
        return 1;
    }
}
