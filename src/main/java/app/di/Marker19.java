package app.di;

/** Stands for a constructor argument that only the component passes; always null. */
final class Marker19 {
    private Marker19() {
    }
}
