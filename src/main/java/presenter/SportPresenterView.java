package presenter;

/** A page that binds its views to its presenter's streams; handed null, it unbinds them. */
public interface SportPresenterView<P extends BasePresenter> extends mvp.SportPresenterView<P> {
}
