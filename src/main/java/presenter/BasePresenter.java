package presenter;

/** A workout page's presenter on the page base of this package: an {@link mvp.BasePresenter}. */
public abstract class BasePresenter extends mvp.BasePresenter {
}
