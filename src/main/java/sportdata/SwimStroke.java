package sportdata;

/** A swim's strokes of one kind: the stroke type and how many were counted. */
public class SwimStroke {
    public final int strokeType;
    public int count;

    public SwimStroke(int strokeType, int count) {
        this.strokeType = strokeType;
        this.count = count;
    }
}
