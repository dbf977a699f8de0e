package dn;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * A health page with a presenter: once the page's views are looked up, it creates the presenter
 * and hands it to the page; when the views go, the page is handed none, which unbinds it.
 */
public abstract class BaseSportFragment extends Fragment {

    protected abstract SportPresenter createPresenter();

    protected abstract SportPresenterView getViewCallback();

    @SuppressWarnings("unchecked")
    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // After onViewCreated, where the page looks up its views.
        getViewCallback().onDataLoaded(createPresenter());
    }

    @Override
    public void onDestroyView() {
        getViewCallback().onDataLoaded(null);
        super.onDestroyView();
    }
}
