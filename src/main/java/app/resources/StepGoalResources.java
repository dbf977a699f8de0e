package app.resources;

/** The daily step goal of the step detail screens. */
public final class StepGoalResources {

    /** The goal used while the app holds none of its own: 10,000 steps a day. */
    public static final int DEFAULT_GOAL = 10000;

    private StepGoalResources() {
    }

    public static int goal() {
        return DEFAULT_GOAL;
    }
}
