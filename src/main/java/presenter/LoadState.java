package presenter;

/** Where one of a page's data loads stands, as the page's stream handlers receive it. */
public enum LoadState {
    LOADED, FAILED
}
