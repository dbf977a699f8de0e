package dn;

/**
 * A health page's presenter: it loads the page's data, which the page binds to its views.
 */
public abstract class SportPresenter {
}
