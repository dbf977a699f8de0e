package api;

/** The play detail of the album being played: its album id. */
public class Reflection {

    private int id;

    public int getId() {
        return id;
    }
}
