package dn;

/** A page that binds its views to its presenter's data. */
public interface SportPresenterView<P extends SportPresenter> {
    void onDataLoaded(P presenter);
}
