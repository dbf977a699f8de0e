package mvp;

/** Where one of a page's data loads stands. */
public enum LoadState {
    LOADED, FAILED
}
