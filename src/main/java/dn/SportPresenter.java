package dn;

/**
 * A health page's presenter: it loads the page's data while the page's view exists.
 */
public abstract class SportPresenter {

    /** Called when the page's view goes away: stops the loading still under way. */
    public void destroy() {
    }
}
