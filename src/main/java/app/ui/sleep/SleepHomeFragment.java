/*
 * Runs the sleep home screen. It shares SleepHomeViewModel with the host activity and shows at
 * most three recommended albums, plus a link when there are more, and at most one history album.
 * It moves the start button's bottom margin by auth state and starts sleep mode. On Android 12 and
 * later, starting checks the exact-alarm permission and offers a settings dialog; both the
 * settings return and the cancel button lead to startSleep. startSleep logs an event, launches
 * SleepingActivity and finishes the host activity.
 */
package app.ui.sleep;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.torsazo.companion.sleep.music.bean.SleepAlbum;
import com.torsazo.companion.sleep.music.ui.SleepHomeActivity;
import com.torsazo.companion.sleep.music.ui.SleepingActivity;
import com.torsazo.companion.sleep.music.ui.VipPayBrowserActivity;

import analytics.Analytics;
import app.base.BaseFragment2;
import app.notifications.DensityUtils;

import java.util.List;

import sleep.music.adapter.SleepAlbumRowAdapter;
import sleep.music.res.SleepIds;
import sleep.music.res.SleepLayouts;
import sleep.music.res.SleepStrings;
import sleep.music.viewmodel.SleepHomeViewModel;

public class SleepHomeFragment extends BaseFragment2 {
    private TextView moreCollectView;
    private TextView moreMusicView;
    private SleepAlbumRowAdapter collectAdapter;
    private SleepAlbumRowAdapter musicAdapter;
    private MaterialButton startSleepButton;
    private SleepHomeViewModel viewModel;

    /**
     * Registered as a field initializer because result launchers must be registered before the
     * fragment is created.
     */
    private final ActivityResultLauncher<Intent> exactAlarmLauncher = registerForActivityResult(
        new ActivityResultContracts.StartActivityForResult(), this::onExactAlarmResult);

    /**
     * Opens the full album list inside SleepHomeActivity; the host must be that activity or the
     * cast fails.
     */
    private void onMoreMusicClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("current_path", "sleep_page");
        bundle.putString("module", "vpa");
        Analytics.getInstance().onEvent("app_more_music_click", bundle);
        ((SleepHomeActivity) requireActivity()).replaceFragment(new SleepAlbumListFragment(), null);
    }

    private void onMusicListChanged(List<SleepAlbum> albums) {
        // Five albums show the first three with the link visible; three or fewer, or null, go
        // through unchanged with the link hidden.
        if (albums != null && albums.size() > 3) {
            // subList is a view backed by the emitted list, not a separate copy.
            musicAdapter.setData(albums.subList(0 ,3));
            moreMusicView.setVisibility(View.VISIBLE);
        } else {
            musicAdapter.setData(albums);
            moreMusicView.setVisibility(View.GONE);
        }
    }

    private void onCollectListChanged(List<SleepAlbum> albums) {
        // More than one history album shows only the first; zero, one or null pass through as they
        // are.
        if (albums != null && albums.size() > 1) {
            collectAdapter.setData(albums.subList(0, 1));
        } else {
            collectAdapter.setData(albums);
        }
    }

    private void updateButtonMargin(Boolean hasAuth) {
        // Any other layout params type leaves the margin untouched.
        if (startSleepButton.getLayoutParams() instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) startSleepButton.getLayoutParams();
            // A null auth state gives 76dp; any non-null value, true or false, gives 16dp.
            if (hasAuth == null) {
                params.bottomMargin = DensityUtils.dpToPx(76);
            } else {
                params.bottomMargin = DensityUtils.dpToPx(16);
            }
        }
    }

    private void openExactAlarmSettings(DialogInterface dialog, int which) {
        // The package URI points the settings screen at this app's own exact-alarm toggle.
        Uri uri = Uri.parse("package:" + getActivity().getPackageName());
        // Uses request code 200; the result comes back through onActivityResult, which starts
        // sleep whatever the outcome.
        startActivityForResult(new Intent("android.settings.REQUEST_SCHEDULE_EXACT_ALARM", uri),
            200);
    }

    /**
     * Cancelling still starts sleep, just without the exact-alarm permission.
     */
    private void onSettingsCancelled(DialogInterface dialog, int which) {
        startSleep();
        dialog.dismiss();
    }

    private void onStartSleepClick(View v) {
        AlarmManager alarmManager = (AlarmManager) getActivity().getSystemService(Context.ALARM_SERVICE);
        // From Android 12 exact alarms need a permission the user grants in settings.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !alarmManager.canScheduleExactAlarms()) {
            // The dialog offers two paths: go to settings first, or cancel and start sleep
            // straight away.
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(SleepStrings.exact_alarm_title);
            builder.setMessage(SleepStrings.exact_alarm_message);
            builder.setPositiveButton(SleepStrings.go_to_settings, this::openExactAlarmSettings);
            builder.setNegativeButton(SleepStrings.cancel, this::onSettingsCancelled);
            builder.show();
        } else {
            startSleep();
        }
    }

    private void onExactAlarmResult(ActivityResult result) {
        // Only RESULT_OK from SleepingActivity finishes the activity; any other result returns
        // without doing anything.
        if (result.getResultCode() != Activity.RESULT_OK) {
            return;
        }
        requireActivity().finish();
    }

    private void startSleep() {
        Bundle bundle = new Bundle();
        bundle.putString("current_path", "sleep_page");
        bundle.putString("module", "vpa");
        Analytics.getInstance().onEvent("app_start_sleep_click", bundle);
        // The host activity finishes right after launching SleepingActivity, so the sleep screen
        // replaces this one.
        exactAlarmLauncher.launch(new Intent(requireContext(), SleepingActivity.class));
        requireActivity().finish();
    }

    private void setupViews() {
        // The more_collect view goes into moreMusicView and opens the collection screen through
        // onMoreCollectClick.
        moreMusicView = (TextView) findView(SleepIds.more_collect);
        findView(SleepIds.vip_entry).setOnClickListener(this::onVipClick);
        moreMusicView.setOnClickListener(this::onMoreCollectClick);

        // The collect_list recycler gets musicAdapter, which the recommended-album observer fills.
        RecyclerView recyclerView = (RecyclerView) findView(SleepIds.collect_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        recyclerView.setAdapter(musicAdapter = new SleepAlbumRowAdapter(null, true));
        musicAdapter.setListener(new SleepAlbumRowAdapter.Listener() {
            @Override
            public void onAlbumClick(SleepAlbum album) {
                viewModel.loadAlbumAction(album.getId(), "action_jump");
            }

            @Override
            public void onMoreClick() {
                // Forwards to moreCollectView's listener, onMoreMusicClick; the field is assigned
                // below, before any click can arrive.
                moreCollectView.performClick();
            }

            @Override
            public void onPlayClick(SleepAlbum album) {
                Bundle bundle = new Bundle();
                bundle.putString("current_path", "sleep_page");
                bundle.putString("module", "vpa");
                bundle.putString("album_name", album.getLocalizedAlbumName());
                Analytics.getInstance().onEvent("music_start_click", bundle);
                viewModel.loadAlbumAction(album.getId(), "action_play");
            }
        });

        // The more_music view goes into moreCollectView and opens the album list.
        moreCollectView = (TextView) findView(SleepIds.more_music);
        moreCollectView.setOnClickListener(this::onMoreMusicClick);

        // The history_list recycler gets collectAdapter, which the history observer fills.
        recyclerView = (RecyclerView) findView(SleepIds.history_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        recyclerView.setAdapter(collectAdapter = new SleepAlbumRowAdapter(null, false));
        collectAdapter.setListener(new SleepAlbumRowAdapter.Listener() {
            @Override
            public void onAlbumClick(SleepAlbum album) {
                viewModel.loadAlbumAction(album.getId(), "action_jump");
            }

            @Override
            public void onMoreClick() {
            }

            @Override
            public void onPlayClick(SleepAlbum album) {
                Bundle bundle = new Bundle();
                bundle.putString("current_path", "sleep_page");
                bundle.putString("module", "vpa");
                bundle.putString("album_name", album.getLocalizedAlbumName());
                Analytics.getInstance().onEvent("music_start_click", bundle);
                viewModel.loadAlbumAction(album.getId(), "action_play");
            }
        });

        // Each observer is tied to the view lifecycle; the auth state drives only the button
        // margin.
        viewModel.getRecommendAlbums().observe(getViewLifecycleOwner(), this::onMusicListChanged);
        viewModel.getHistoryAlbums().observe(getViewLifecycleOwner(), this::onCollectListChanged);
        viewModel.getAuthState().observe(getViewLifecycleOwner(), this::updateButtonMargin);

        // The button is looked up after the observers are attached; the auth observer uses it in
        // updateButtonMargin.
        startSleepButton = (MaterialButton) findView(SleepIds.start_sleep);
        startSleepButton.setOnClickListener(this::onStartSleepClick);
    }

    private void onVipClick(View v) {
        Intent intent = new Intent(getContext(), VipPayBrowserActivity.class);
        intent.putExtra("isOpenMyVip", true);
        startActivity(intent);
    }

    private void onMoreCollectClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("current_path", "sleep_page");
        bundle.putString("module", "vpa");
        Analytics.getInstance().onEvent("app_more_collect_click", bundle);
        ((SleepHomeActivity) requireActivity()).replaceFragment(new SleepCollectionFragment(), null);
    }

    @Override
    protected int getLayoutResId() {
        return SleepLayouts.fragment_sleep_home;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Starts sleep on any request code and result, including the return from the exact-alarm
        // settings screen.
        startSleep();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Activity scope shares state with the collection and album list fragments shown in the
        // same host.
        viewModel = new ViewModelProvider(requireActivity()).get(SleepHomeViewModel.class);
        setupViews();
        // Loads run after setupViews so their results reach observers that are already attached.
        viewModel.loadRecommendAlbums();
        viewModel.loadCategory();
    }
}
