package presenter;

/**
 * A workout page on {@link mvp.BaseSportFragment} (which creates its presenter with the page and
 * binds it once the views are looked up) whose presenter and view are of this package.
 */
public abstract class BaseSportFragment extends mvp.BaseSportFragment {

    @Override
    protected abstract BasePresenter createPresenter();

    @Override
    protected abstract SportPresenterView getPresenterView();
}
