package dn;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * A health page with a presenter: once the page's views are looked up, it creates the presenter
 * and hands it to the page, and drops it with the views.
 */
public abstract class BaseSportFragment extends Fragment {

    private SportPresenter presenter;

    protected abstract SportPresenter createPresenter();

    protected abstract SportPresenterView getViewCallback();

    @SuppressWarnings("unchecked")
    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // After onViewCreated, where the page looks up its views.
        presenter = createPresenter();
        getViewCallback().onDataLoaded(presenter);
    }

    @Override
    public void onDestroyView() {
        if (presenter != null) {
            presenter.destroy();
            presenter = null;
        }
        super.onDestroyView();
    }
}
