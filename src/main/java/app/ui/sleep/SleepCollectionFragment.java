/*
 * Shows albums from the activity-scoped SleepHomeViewModel's recommended-album LiveData in a row
 * list. Tapping a row sends the album id with "action_jump", and the play control sends it with
 * "action_play", both through the shared view model. The "more" callback does nothing on this
 * screen.
 */
package app.ui.sleep;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torsazo.companion.sleep.music.bean.SleepAlbum;

import app.base.BaseFragment2;

import java.util.List;

import sleep.music.adapter.SleepAlbumRowAdapter;
import sleep.music.res.SleepIds;
import sleep.music.res.SleepLayouts;
import sleep.music.viewmodel.SleepHomeViewModel;

public class SleepCollectionFragment extends BaseFragment2 {
    private SleepHomeViewModel viewModel;
    private SleepAlbumRowAdapter adapter;

    private void setupRecycler() {
        RecyclerView recyclerView = (RecyclerView) findView(SleepIds.collect_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        // Starts with null data; the recommended-album observer supplies the list.
        recyclerView.setAdapter(adapter = new SleepAlbumRowAdapter(null, false));
        adapter.setListener(new SleepAlbumRowAdapter.Listener() {
            @Override
            public void onAlbumClick(SleepAlbum album) {
                viewModel.loadAlbumAction(album.getId(), "action_jump");
            }

            @Override
            public void onMoreClick() {
            }

            @Override
            public void onPlayClick(SleepAlbum album) {
                viewModel.loadAlbumAction(album.getId(), "action_play");
            }
        });
        // Bound to the view lifecycle, so updates stop once the view is destroyed.
        viewModel.getRecommendAlbums().observe(getViewLifecycleOwner(), this::onListChanged);
    }

    private void onListChanged(List<SleepAlbum> albums) {
        adapter.setData(albums);
    }

    @Override
    protected int getLayoutResId() {
        return SleepLayouts.fragment_collection;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The activity scope shares the instance whose loadRecommendAlbums other screens call, so
        // reloads reach this list.
        viewModel = new ViewModelProvider(requireActivity()).get(SleepHomeViewModel.class);
        setupRecycler();
    }
}
