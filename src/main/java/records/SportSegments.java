package records;

import java.util.ArrayList;
import java.util.List;

/**
 * The segments of a workout, in order.
 */
public class SportSegments {
    private final List<SportSegment> segments = new ArrayList<>();

    public List<SportSegment> getSegments() {
        return segments;
    }

    public int size() {
        return segments.size();
    }
}
