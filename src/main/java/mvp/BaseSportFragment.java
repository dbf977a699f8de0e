package mvp;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * A workout page with a presenter: the presenter is created with the page (before its views, which
 * read what creating it sets), and the page binds it once its views are looked up and unbinds it
 * when they go.
 */
public abstract class BaseSportFragment extends Fragment {

    private BasePresenter presenter;

    protected abstract BasePresenter createPresenter();

    protected abstract SportPresenterView getPresenterView();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = createPresenter();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        getPresenterView().bindPresenter(presenter);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onDestroyView() {
        getPresenterView().bindPresenter(null);
        super.onDestroyView();
    }
}
