/*
 * Shows one sleep album and its tracks. The album arrives as a Parcelable argument and is pushed
 * into AlbumFavoriteViewModel's album LiveData, and each emission re-renders the header, status
 * badge, images and track list through bindAlbum. Tapping the collect icon toggles the favorite in
 * the view model, and the resulting status updates the icon, shows a toast, logs analytics and
 * asks the host SleepHomeActivity to reload recommendations. Track and play taps build a
 * PlayInfoBean for the host. A local "action_album_pay" broadcast triggers a favorite re-query;
 * the receiver lives from onViewCreated to onDestroyView. The host must be SleepHomeActivity
 * because of the casts.
 */
package app.ui.sleep;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.torsazo.companion.sleep.music.bean.PlayInfoBean;
import com.torsazo.companion.sleep.music.bean.SleepAlbum;
import com.torsazo.companion.sleep.music.bean.SleepMusic;
import com.torsazo.companion.sleep.music.ui.SleepHomeActivity;
import com.torsazo.companion.sleep.music.utils.SleepServiceListener;
import com.torsazo.companion.sleep.music.utils.SleepServiceController;

import analytics.Analytics;
import app.base.BaseFragment2;
import app.notifications.DensityUtils;
import app.notifications.ToastUtil;
import app.util.StatusBarHelper;

import sleep.helpers.SleepPrefs;
import sleep.music.adapter.SleepMusicAdapter;
import sleep.music.databinding.SleepAlbumDetailBinding;
import sleep.music.res.SleepDrawables;
import sleep.music.res.SleepStrings;
import sleep.music.viewmodel.AlbumFavoriteViewModel;

import java.util.Collections;

public class SleepAlbumDetailFragment extends BaseFragment2 {
    /**
     * Uses viewModel, which observeViewModel assigns before registerPayReceiver runs, so it is set
     * by the time broadcasts can arrive.
     */
    private final BroadcastReceiver payReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("action_album_pay".equals(intent.getAction())) {
                viewModel.queryFavorite();
            }
        }
    };
    private SleepAlbumDetailBinding binding;
    private SleepMusicAdapter adapter;
    private AlbumFavoriteViewModel viewModel;
    /**
     * Zero means the header has not been measured yet; onAppBarOffset fills it in on its first
     * call.
     */
    private int scrollRange;

    /**
     * Passes the album through fragment arguments so it is available again when onViewCreated
     * reads it.
     */
    public static SleepAlbumDetailFragment newInstance(SleepAlbum album) {
        SleepAlbumDetailFragment fragment = new SleepAlbumDetailFragment();
        Bundle args = new Bundle();
        args.putParcelable("key_sleep_album", album);
        fragment.setArguments(args);
        return fragment;
    }

    private void registerPayReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_album_pay");
        // LocalBroadcastManager delivers only broadcasts sent within this app process through the
        // same manager.
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(requireContext()).registerReceiver(payReceiver, filter);
    }

    private void unregisterPayReceiver() {
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(payReceiver);
    }

    private void bindAlbum(SleepAlbum album) {
        // A favored value of 1 shows the collected icon; any other value shows the uncollected
        // one.
        if (album.getFavored() == 1) {
            binding.collectIcon.setImageResource(SleepDrawables.ic_collected);
        } else {
            binding.collectIcon.setImageResource(SleepDrawables.ic_uncollected);
        }

        // The same image URL feeds two views: the cover as loaded, and the background
        // center-cropped with 8dp rounded corners.
        Glide.with(this).load(album.getImageUrl()).into(binding.coverImage);
        Glide.with(this)
            .load(album.getImageUrl())
            .apply(
                new com.bumptech.glide.request.RequestOptions().transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop(),
                    new com.bumptech.glide.load.resource.bitmap.RoundedCorners(DensityUtils.dpToPx(8)))
            )
            .into(binding.backgroundImage);

        // State 3 wins over the pay flag: an album with state 3 and needPay 1 gets the grey
        // disabled label.
        if (album.getState() == 3) {
            binding.statusText.setText(getString(SleepStrings.album_status_disabled));
            binding.statusText.setTextColor(Color.parseColor("#7D7D7D"));
        } else if (album.getNeedPay() == 1) {
            binding.statusText.setText(getString(SleepStrings.album_status_pay));
            binding.statusText.setTextColor(Color.parseColor("#FABF27"));
        } else {
            binding.statusText.setText(getString(SleepStrings.album_status_default));
            binding.statusText.setTextColor(Color.parseColor("#FF5B18"));
        }

        // Rounded outline around the status label in the label's text color.
        float radius = DensityUtils.dpToPx(100);
        // Eight radii are the x and y radius for each of the four corners; null inset and inner
        // radii give a plain outline with no hole. The large 100dp radius makes the short ends
        // fully round.
        RoundRectShape shape = new RoundRectShape(
            new float[] { radius, radius, radius, radius, radius, radius, radius, radius }, null, null);
        ShapeDrawable drawable = new ShapeDrawable(shape);
        drawable.getPaint().setStyle(Paint.Style.STROKE);
        drawable.getPaint().setStrokeWidth(DensityUtils.dpToPx(1));
        // Reads the color set just above, so this must stay after the setTextColor branches.
        drawable.getPaint().setColor(binding.statusText.getCurrentTextColor());
        binding.statusText.setBackground(drawable);

        binding.collapsedTitle.setText(album.getLocalizedAlbumName());
        binding.albumName.setText(album.getLocalizedAlbumName());
        binding.subtitleText.setText(album.getSecondName());
        // A null or empty second name hides the subtitle line entirely.
        binding.subtitleText.setVisibility(TextUtils.isEmpty(binding.subtitleText.getText()) ? View.GONE : View.VISIBLE);

        // The album state is handed to the adapter before the track list, next to the new data.
        adapter.setState(album.getState());
        adapter.setData(album.getMusicVoList());
        // Counts what the adapter holds after setData; for example, 12 tracks show "(12)".
        binding.musicCountText.setText(String.format("(%s)", adapter.getItemCount()));

        // Highlights whichever track the playback controller currently reports, so reopening the
        // page reflects ongoing playback.
        adapter.setPlayingMusic(SleepServiceController.getInstance().getCurrentMusic());
    }

    private void observeViewModel() {
        // Fragment-scoped ViewModel; both observers are tied to the view lifecycle, so they stop
        // when the view is destroyed.
        viewModel = new ViewModelProvider(this).get(AlbumFavoriteViewModel.class);
        viewModel.getAlbum().observe(getViewLifecycleOwner(), this::bindAlbum);
        viewModel.getFavoriteStatus().observe(getViewLifecycleOwner(), this::onCollectChanged);
    }

    private void setupViews() {
        binding.collectIcon.setOnClickListener(this::onCollectClick);

        binding.musicRecycler.setLayoutManager(new LinearLayoutManager(requireContext()));
        // Starts with no data; the first album emission fills it through bindAlbum.
        binding.musicRecycler.setAdapter(adapter = new SleepMusicAdapter(null));
        adapter.setOnMusicClickListener(this::onMusicClick);

        binding.appBarLayout.addOnOffsetChangedListener(this::onAppBarOffset);
        binding.playButton.setOnClickListener(this::onPlayClick);

        // Keeps the playing-track highlight in step with playback changes after the initial
        // bindAlbum call.
        SleepServiceController.getInstance().addListener(this, new SleepServiceListener() {
            @Override
            public void onMusicChanged(SleepAlbum sleepAlbum, SleepMusic sleepMusic) {
                adapter.setPlayingMusic(sleepMusic);
            }
        });
    }

    /**
     * Status 1 means the album was added to favorites; any other value means it was removed.
     * Analytics runs only if an album is loaded, but the icon, toast and reload always run.
     */
    private void onCollectChanged(Integer status) {
        SleepAlbum album = viewModel.getAlbum().getValue();
        if (album != null) {
            Bundle bundle = new Bundle();
            bundle.putString("current_path", "music_detail_page");
            bundle.putString("module", "vpa");
            bundle.putString("album_name", album.getLocalizedAlbumName());
            // status is unboxed here and below, so a null status would throw NullPointerException.
            bundle.putInt("click_type", status);
            bundle.putInt("album_status", album.getNeedPay());
            Analytics.getInstance().onEvent("app_album_collect_click", bundle);
        }
        if (status == 1) {
            binding.collectIcon.setImageResource(SleepDrawables.ic_collected);
        } else {
            binding.collectIcon.setImageResource(SleepDrawables.ic_uncollected);
        }
        // After the toast, the host activity's view model is asked to reload recommended albums so
        // other screens pick up the change.
        ToastUtil.show(status == 1 ? getString(SleepStrings.collect_added) : getString(SleepStrings.collect_removed));
        ((SleepHomeActivity) requireActivity()).viewModel.loadRecommendAlbums();
    }

    private void onCollectClick(View v) {
        viewModel.toggleFavorite();
    }

    /**
     * Plays only the tapped track as a one-item list; position must be a valid index into the
     * album's music list, or get throws.
     */
    private void onMusicClick(int position) {
        SleepAlbum album = viewModel.getAlbum().getValue();
        if (album == null) {
            return;
        }
        PlayInfoBean bean = new PlayInfoBean();
        bean.setMusicList(Collections.singletonList(album.getMusicVoList().get(position)));
        // Reuses the repeat mode from the last saved play info, falling back to 0 when none is
        // saved.
        if (SleepPrefs.getInstance().getLastPlayInfo() != null) {
            bean.setRepeatMode(SleepPrefs.getInstance().getLastPlayInfo().getRepeatMode());
        } else {
            bean.setRepeatMode(0);
        }
        bean.setSleepAlbum(album);
        ((SleepHomeActivity)requireActivity()).setPlayInfo(bean);

        Bundle bundle = new Bundle();
        bundle.putString("current_path", "music_detail_page");
        bundle.putString("module", "vpa");
        bundle.putString("album_name", album.getLocalizedAlbumName());
        bundle.putString("music_name", album.getMusicVoList().get(position).getLocalizedMusicName());
        Analytics.getInstance().onEvent("music_start_click", bundle);
    }

    private void onAppBarOffset(AppBarLayout appBarLayout, int verticalOffset) {
        // Measures once, after layout has given the app bar and toolbar their heights.
        if (scrollRange == 0) {
            // For example, a 600px app bar with a 150px toolbar gives a range of 450px.
            scrollRange = binding.appBarLayout.getMeasuredHeight() - binding.toolbar.getMeasuredHeight();
            // The collapsed title takes the toolbar's height and is padded down by the status bar
            // height so its text sits below the status bar.
            binding.collapsedTitle.getLayoutParams().height = binding.toolbar.getMeasuredHeight();
            binding.collapsedTitle.setPadding(0,
                StatusBarHelper.INSTANCE.getStatusBarHeight(requireContext()), 0, 0);
        }

        // Cross-fade the header content and the collapsed title while scrolling.
        float percentage = Math.abs((float) verticalOffset / scrollRange);
        // With range 450, an offset of -225 gives 0.5 so both views are half visible, and -450
        // gives 1 so only the title shows.
        binding.headerContent.setAlpha(1 - percentage);
        binding.collapsedTitle.setAlpha(percentage);
    }

    /**
     * Queues the album's whole music list, unlike onMusicClick, with the same repeat-mode
     * fallback.
     */
    private void onPlayClick(View v) {
        SleepAlbum album = viewModel.getAlbum().getValue();
        if (album == null) {
            return;
        }
        PlayInfoBean bean = new PlayInfoBean();
        bean.setMusicList(album.getMusicVoList());
        if (SleepPrefs.getInstance().getLastPlayInfo() != null) {
            bean.setRepeatMode(SleepPrefs.getInstance().getLastPlayInfo().getRepeatMode());
        } else {
            bean.setRepeatMode(0);
        }
        bean.setSleepAlbum(album);
        ((SleepHomeActivity) requireActivity()).setPlayInfo(bean);

        Bundle bundle = new Bundle();
        bundle.putString("current_path", "music_detail_page");
        bundle.putString("module", "vpa");
        bundle.putString("album_name", album.getLocalizedAlbumName());
        Analytics.getInstance().onEvent("music_start_click", bundle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view itself; the
        // inherited rootView field is set too.
        binding = SleepAlbumDetailBinding.inflate(inflater, container, false);
        rootView = binding.getRoot();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onViewCreated, so each new view registers once and
        // unregisters once.
        unregisterPayReceiver();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setupViews must run first because bindAlbum, triggered by the album observer, uses the
        // adapter it creates.
        setupViews();
        observeViewModel();
        registerPayReceiver();

        if (getArguments() != null) {
            SleepAlbum album = getArguments().getParcelable("key_sleep_album");
            // LiveData delivers this value to bindAlbum once the view lifecycle is active.
            viewModel.getAlbum().setValue(album);

            Bundle bundle = new Bundle();
            bundle.putString("current_path", "music_detail_page");
            bundle.putString("module", "vpa");
            // Throws NullPointerException if the arguments exist but hold no album under
            // "key_sleep_album".
            bundle.putString("album_name", album.getLocalizedAlbumName());
            bundle.putInt("album_status", album.getNeedPay());
            Analytics.getInstance().onEvent("app_music_detail_show", bundle);
        } else {
            // Without arguments there is nothing to show, so the fragment backs out of the screen.
            requireActivity().onBackPressed();
        }
    }
}
