/*
 * Lists all sleep albums. A fragment-scoped AlbumListViewModel supplies the list through LiveData
 * into a SleepAlbumAdapter, and loading is triggered right after the observer is attached. Tapping
 * an album logs analytics and asks the activity-scoped SleepHomeViewModel to load that album with
 * "action_jump". The adapter's loading flag is set class-wide before the adapter is built and
 * cleared on the first scroll.
 */
package app.ui.sleep;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torsazo.companion.sleep.music.bean.SleepAlbum;

import analytics.Analytics;
import app.base.BaseFragment2;

import java.util.List;

import sleep.music.adapter.SleepAlbumAdapter;
import sleep.music.res.SleepIds;
import sleep.music.res.SleepLayouts;
import sleep.music.viewmodel.AlbumListViewModel;
import sleep.music.viewmodel.SleepHomeViewModel;

public class SleepAlbumListFragment extends BaseFragment2 {
    private AlbumListViewModel viewModel;
    private SleepHomeViewModel activityViewModel;
    private SleepAlbumAdapter adapter;

    private void setupRecycler() {
        RecyclerView recyclerView = (RecyclerView) findView(SleepIds.album_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        // A static call, so the flag applies at class level rather than to this one adapter
        // instance.
        SleepAlbumAdapter.setLoading(true);
        recyclerView.setAdapter(adapter = new SleepAlbumAdapter());
        adapter.setOnAlbumClickListener(this::onAlbumClick);
        // Clear the loading state on the first scroll.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                SleepAlbumAdapter.setLoading(false);
                // The listener removes itself, so the loading flag is cleared only on the first
                // scroll event.
                recyclerView.removeOnScrollListener(this);
            }
        });
        viewModel.getAlbumList().observe(getViewLifecycleOwner(), this::onListChanged);
    }

    private void onAlbumClick(SleepAlbum album) {
        Bundle bundle = new Bundle();
        bundle.putString("current_path", "music_page");
        bundle.putString("module", "vpa");
        bundle.putString("album_name", album.getLocalizedAlbumName());
        Analytics.getInstance().onEvent("app_album_click", bundle);
        // The album id goes to the shared view model, which the host activity and other fragments
        // also use.
        activityViewModel.loadAlbumAction(album.getId(), "action_jump");
    }

    private void onListChanged(List<SleepAlbum> albums) {
        adapter.setData(albums);
    }

    private void loadAlbums() {
        viewModel.loadAlbumList();
    }

    @Override
    protected int getLayoutResId() {
        return SleepLayouts.fragment_album_list;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Activity scope gives the same SleepHomeViewModel instance the other sleep fragments get
        // from this activity.
        activityViewModel = new ViewModelProvider(requireActivity()).get(SleepHomeViewModel.class);
        viewModel = new ViewModelProvider(this).get(AlbumListViewModel.class);
        // The observer is attached before loadAlbums so the fetched list reaches the adapter.
        setupRecycler();
        loadAlbums();
    }
}
