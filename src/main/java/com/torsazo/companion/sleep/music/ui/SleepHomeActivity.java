/*
 * Hosts the sleep music screens: a fragment container, a floating music overlay, and a
 * SleepHomeViewModel whose LiveData drive navigation and playback. Playing an album stores a
 * pending PlayInfoBean and requests the album's pay info; the pay info observer then starts
 * SleepService with the full list or a single trial track, or opens a pay dialog, and clears the
 * pending request. The activity binds to the service when it reports running, and the binder fills
 * the overlay. authState then makes the overlay visible, invisible or gone.
 */
package com.torsazo.companion.sleep.music.ui;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import analytics.Analytics;
import com.torsazo.companion.base.m3.BaseActivity;
import app.sleep.network.SleepApiHelper;
import sleepres.Anims;
import sleepres.Ids;
import sleepres.Layouts;
import app.ui.sleep.SleepAlbumDetailFragment;
import app.ui.sleep.SleepHomeFragment;

import com.google.android.exoplayer2.ExoPlayer;
import com.torsazo.android.common.utils.Logger;
import com.torsazo.companion.base.settings.AppSettings;
import com.torsazo.companion.sleep.music.bean.AlbumPayInfoBean;
import com.torsazo.companion.sleep.music.bean.PlayInfoBean;
import com.torsazo.companion.sleep.music.bean.SleepAlbum;
import com.torsazo.companion.sleep.music.bean.SleepMusic;
import com.torsazo.companion.sleep.music.service.SleepService;
import com.torsazo.companion.sleep.music.ui.dialog.AlbumPayDialogActivity;
import com.torsazo.companion.sleep.music.ui.view.MusicOverlay;
import com.torsazo.companion.sleep.music.utils.SleepServiceListener;
import com.torsazo.companion.sleep.music.utils.SleepServiceController;

import java.util.Collections;

import sleep.helpers.ServiceUtils;
import sleep.helpers.SleepPrefs;

import sleep.music.viewmodel.SleepHomeViewModel;

public class SleepHomeActivity extends BaseActivity {
    private static final String TAG = "SleepHomeActivity";
    public SleepHomeViewModel viewModel;
    private MusicOverlay musicOverlay;
    /**
     * True only from onServiceConnected with a SleepBinder until a disconnect or stop;
     * bindRequested instead records that bindService was called.
     */
    private boolean bound;
    private boolean bindRequested;
    private final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            // Binders of any other type are ignored, leaving bound false and the overlay
            // unchanged.
            if (iBinder instanceof SleepService.SleepBinder) {
                SleepService.SleepBinder binder = (SleepService.SleepBinder) iBinder;
                binder.setActivityClass(SleepHomeActivity.class);
                ExoPlayer currentPlayer = binder.getPlayer();
                SleepAlbum sleepAlbum = binder.getPlayInfo().getSleepAlbum();
                SleepMusic sleepMusic = binder.getCurrentMusic();
                bound = true;
                // Setting authState to true makes the overlay visible through the observer
                // registered in initView.
                viewModel.getAuthState().setValue(true);
                musicOverlay.setAlbumAndMusic(sleepAlbum, sleepMusic);
                musicOverlay.setPlaying(currentPlayer.isPlaying());
                musicOverlay.setRepeatMode(binder.getPlayInfo().getRepeatMode());
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            bound = false;
            // null hides the overlay completely (GONE) rather than keeping its space (INVISIBLE).
            viewModel.getAuthState().setValue(null);
        }
    };

    private void bindSleepService() {
        Intent intent = new Intent(this, SleepService.class);
        // BIND_AUTO_CREATE creates the service if it is not running; bound becomes true only
        // later, in onServiceConnected.
        bindService(intent, serviceConnection, BIND_AUTO_CREATE);
        bindRequested = true;
    }

    @Override
    protected int getLayoutId() {
        return Layouts.activitySleepHome;
    }

    private void loadData() {
        viewModel.loadSubscription();
    }

    private void onOverlayClick(View view) {
        SleepAlbum sleepAlbum = musicOverlay.getMSleepAlbum();
        if (sleepAlbum == null) {
            return;
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        int backStackCount = fragmentManager.getBackStackEntryCount();
        // The top back stack entry's name tells which page is showing. Detail pages are tagged by
        // openAlbumDetail, so album 12 gives SLEEPALBUMDETAILFRAGMENT-12, which splits to index 1
        // = 12; the home page's null tag skips this check.
        String preTag = backStackCount > 0
                ? fragmentManager.getBackStackEntryAt(backStackCount - 1).getName() : null;
        if (preTag != null) {
            String[] splits = preTag.split("-");
            if (splits.length > 1) {
                int oldId = 0;
                try {
                    oldId = Integer.parseInt(splits[1]);
                } catch (Exception e) {
                    // A second part that is not an integer ends the click with no navigation.
                    return;
                }

                // The overlay's album is already the top page, so nothing is pushed again.
                if (oldId == sleepAlbum.getId()) {
                    return;
                }
            }
        }

        viewModel.loadAlbumAction(sleepAlbum.getId(), "action_jump");
    }

    @Override
    public void onBackPressed() {
        // replaceFragment puts even the home fragment on the back stack, so a single entry means
        // home is showing and back closes the activity instead of leaving an empty container.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            getSupportFragmentManager().popBackStack();
        } else {
            androidx.core.app.ActivityCompat.finishAfterTransition(this);
        }
    }

    private void showTargetPage(String sign) {
        // Both branches show a fresh home page; a non-empty sign is first saved as the login sign,
        // and overseas builds also retry the Google Pay notification.
        if (TextUtils.isEmpty(sign)) {
            replaceFragment(new SleepHomeFragment(), null);
        } else {
            SleepPrefs.getInstance().setLoginSign(sign);
            replaceFragment(new SleepHomeFragment(), null);
            if (AppSettings.isOversea()) {
                SleepApiHelper.getInstance().retryGooglePayNotify();
            }
        }
    }

    private void playAlbum(SleepAlbum sleepAlbum) {
        PlayInfoBean playInfo = new PlayInfoBean();
        playInfo.setMusicList(sleepAlbum.getMusicVoList());
        playInfo.setSleepAlbum(sleepAlbum);
        // set default repeat mode
        if (SleepPrefs.getInstance().getLastPlayInfo() != null) {
            playInfo.setRepeatMode(SleepPrefs.getInstance().getLastPlayInfo().getRepeatMode());
        } else {
            playInfo.setRepeatMode(0);
        }
        // Goes through setPlayInfo, so the request is dropped while another play request is still
        // pending.
        setPlayInfo(playInfo);
    }

    private void openAlbumDetail(SleepAlbum sleepAlbum) {
        // %S upper-cases the class name; the album id after the dash is what onOverlayClick parses
        // back.
        replaceFragment(SleepAlbumDetailFragment.newInstance(sleepAlbum), String.format("%S-%s", SleepAlbumDetailFragment.class.getSimpleName(), sleepAlbum.getId()));
    }

    private void setOverlayVisible(Boolean authorized) {
        // authState is tri-state: null gives GONE, true gives VISIBLE, false gives INVISIBLE.
        if (authorized == null) {
            musicOverlay.setVisibility(View.GONE);
        } else {
            musicOverlay.setVisibility(authorized ? View.VISIBLE : View.INVISIBLE);
        }
    }

    private void playWithPayInfo(PlayInfoBean playInfoBean, AlbumPayInfoBean albumPayInfoBean) {
        SleepService.start(this, playInfoBean, albumPayInfoBean);
        // Binding is skipped when the service does not report running or a connection is already
        // live.
        if (ServiceUtils.isServiceRunning(this, SleepService.class.getName()) && !bound) {
            bindSleepService();
        }
    }

    private void initView() {
        musicOverlay = findViewById(Ids.musicOverlay);
        musicOverlay.setOnClickListener(view -> onOverlayClick(view));
        SleepServiceController.getInstance().addListener(this, new SleepServiceListener() {
            @Override
            public void onServiceStopped() {
                // Unbinding an unregistered connection throws IllegalArgumentException, so bound
                // guards it here and bindRequested guards it in onDestroy.
                if (bound) {
                    unbindService(serviceConnection);
                    bound = false;
                    bindRequested = false;
                }
                // Clearing authState hides the overlay whether or not a connection was live.
                viewModel.getAuthState().setValue(null);
            }
        });
        // Each LiveData feeds one handler: status text picks the page, the playing album starts
        // the pay check, the jump album opens details and authState sets overlay visibility.
        viewModel.getStatusText().observe(this, s -> showTargetPage(s));
        viewModel.getPlayingAlbum().observe(this, sleepAlbum -> playAlbum(sleepAlbum));
        viewModel.getJumpAlbum().observe(this, sleepAlbum -> openAlbumDetail(sleepAlbum));
        viewModel.getAuthState().observe(this, aBoolean -> setOverlayVisible(aBoolean));
        viewModel.getPayInfo().observe(this, new Observer<AlbumPayInfoBean>() {
            @Override
            public void onChanged(AlbumPayInfoBean albumPayInfoBean) {
                // Pay info that arrives with no pending play request is ignored.
                if (viewModel.getPlayInfo() == null) {
                    return;
                }
                // Any state other than 4 plays the whole list with every track's try length reset
                // to 0.
                if (albumPayInfoBean.getState() != 4) {
                    for (SleepMusic music : viewModel.getPlayInfo().getMusicList()) {
                        music.setTryLength(0L);
                    }
                    playWithPayInfo(viewModel.getPlayInfo(), albumPayInfoBean);
                } else {
                    // setPlayInfo admits only non-empty lists, so get(0) exists. When the first
                    // track's order number is 1, only that track is kept, with try length 30000
                    // (30 * 1000), and played; otherwise the pay dialog opens and nothing plays.
                    if (viewModel.getPlayInfo().getMusicList().get(0).getOrderNo() == 1) {
                        SleepMusic sleepMusic = viewModel.getPlayInfo().getMusicList().get(0);
                        sleepMusic.setTryLength(30 * 1000L);
                        viewModel.getPlayInfo().setMusicList(Collections.singletonList(sleepMusic));
                        playWithPayInfo(viewModel.getPlayInfo(), albumPayInfoBean);
                    } else {
                        AlbumPayDialogActivity.start(SleepHomeActivity.this, albumPayInfoBean);
                    }
                }
                // Clearing the pending request lets setPlayInfo accept the next one.
                viewModel.setPlayInfo(null);
            }
        });
    }

    public void setPlayInfo(PlayInfoBean playInfo) {
        // a play request is already pending
        if (viewModel.getPlayInfo() != null) {
            return;
        }
        // An album with no tracks is logged and dropped before any pay info request, keeping the
        // list non-empty for the pay info observer.
        if (playInfo.getMusicList() == null || playInfo.getMusicList().isEmpty()) {
            Logger.log(TAG, "PlayInfoBean musicList is null or empty!");
            return;
        }
        viewModel.setPlayInfo(playInfo);
        // The pay info result comes back through the payInfo observer in initView, which consumes
        // this pending play info.
        viewModel.loadAlbumPayInfo(playInfo.getSleepAlbum().getId());
    }

    public void replaceFragment(Fragment fragment, String tag) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction t = fragmentManager.beginTransaction();
        if (fragment instanceof SleepHomeFragment) {
            // Flag 1 is POP_BACK_STACK_INCLUSIVE; with a null name it pops every entry at once, so
            // home starts a fresh stack and gets no animation.
            fragmentManager.popBackStackImmediate(null, 1);
        } else {
            t.setCustomAnimations(Anims.enter, Anims.exit, Anims.enter, Anims.exit);
        }
        // add, not replace: fragments below stay in the container, so popping one reveals the
        // previous page.
        t.add(Ids.fragmentContainer, fragment);
        // Every page, home included, gets a back stack entry, and onBackPressed relies on that
        // count.
        t.addToBackStack(tag);
        t.commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model must exist before initView registers its observers.
        viewModel = new ViewModelProvider(this).get(SleepHomeViewModel.class);

        initView();
        loadData();

        // 当service运行时，重新绑定service
        if (ServiceUtils.isServiceRunning(this, SleepService.class.getName()) && !bound) {
            bindSleepService();
        }

        Bundle params = new Bundle();
        params.putString("current_path", "music_page");
        params.putString("module", "vpa");
        Analytics.getInstance().onEvent("page_show", params);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Any new intent resets navigation to a fresh home page.
        replaceFragment(new SleepHomeFragment(), null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Checks bindRequested rather than bound, because a bind still waiting for
        // onServiceConnected must be undone as well.
        if (bindRequested) {
            unbindService(serviceConnection);
            bound = false;
            bindRequested = false;
        }
    }
}
