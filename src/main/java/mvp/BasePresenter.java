package mvp;

/**
 * A workout page's presenter: it loads the page's data as streams that the page binds to its views.
 */
public abstract class BasePresenter {
}
