package dn;

/** Where a page's data load stands. */
public enum LoadState {
    LOADING, LOADED, EMPTY, FAILED
}
