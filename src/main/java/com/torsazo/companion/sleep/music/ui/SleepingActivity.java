/*
 * Runs the screen shown while the user sleeps: it asks for microphone permission and, once
 * granted, starts and binds the snore-recording BackgroundService, while also showing and
 * controlling sleep music played by SleepService. Music state comes from the last saved
 * PlayInfoBean at creation and from the SleepService binder once bound. AlbumDetailViewModel holds
 * the play info shared by the music list, the play button and the pay check. Starting music for an
 * album first loads pay info, whose observer chooses between full play, a 30-second trial of the
 * first track and the pay dialog. A three-second long press ends the session: it stops recording,
 * uploads the data and finishes with a result that depends on how long the sleep lasted.
 */
package com.torsazo.companion.sleep.music.ui;

import adapter.MusicAdapter;
import app.base.BaseThemeActivity;
import sleep.helpers.ServiceUtils;
import sleep.helpers.SleepPrefs;
import app.notifications.DensityUtils;
import app.notifications.ToastUtil;
import permission.PermissionHelper;
import res.R_drawable;
import res.R_id;
import res.R_layout;
import res.R_string;
import snore.LogFileUtils;
import analytics.Analytics;
import app.util.StatusBarHelper;
import sleep.music.viewmodel.AlbumDetailViewModel;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.Settings;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.torsazo.android.common.utils.Logger;
import com.torsazo.companion.sleep.music.bean.AlbumPayInfoBean;
import com.torsazo.companion.sleep.music.bean.PlayInfoBean;
import com.torsazo.companion.sleep.music.bean.SleepAlbum;
import com.torsazo.companion.sleep.music.bean.SleepMusic;
import com.torsazo.companion.sleep.music.network.model.PointBO;
import com.torsazo.companion.sleep.music.service.SleepService;
import com.torsazo.companion.sleep.music.snore.BackgroundService;
import com.torsazo.companion.sleep.music.ui.dialog.AlbumPayDialogActivity;
import com.torsazo.companion.sleep.music.ui.view.MusicOverlay;
import com.torsazo.companion.sleep.music.utils.SleepServiceController;
import com.torsazo.companion.sleep.music.utils.SleepServiceListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class SleepingActivity extends BaseThemeActivity {
    private final String TAG = "SleepingUI";

    /**
     * onSettingsResult reads this array back by index 0, so the settings path checks only the
     * first entry.
     */
    private String[] permissions = {"android.permission.RECORD_AUDIO"};

    /*init view*/
    private LinearLayout permissionTipLayout;
    private MusicOverlay musicOverlay;
    /**
     * Its max is set to 3000 to match the animator's 0..3000 range, so progress reads as
     * milliseconds held.
     */
    private ProgressBar stopProgress;

    private BottomSheetBehavior<RecyclerView> sheetBehavior;
    private MusicAdapter musicAdapter;

    private AlbumDetailViewModel sleepViewModel;

    /**
     * Set from bindService's return and again when the SleepService binder arrives. It decides
     * whether the play button stops the service or starts playback, and it must be cleared
     * whenever sleepConnection is unbound.
     */
    private boolean isSleepBound;

    /**
     * Non-null only between snoreConnection's connect and disconnect callbacks; the stop gesture
     * skips shutting down recording while it is null.
     */
    private BackgroundService snoreService;

    private ValueAnimator stopAnimator;
    private GestureDetector gestureDetector;

    @Override
    protected int getLayoutId() {
        return R_layout.activity_sleeping;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.debugf(TAG, "onCreate , intent: %s", getIntent());

        sleepViewModel = new ViewModelProvider(this).get(AlbumDetailViewModel.class);

        initView();
        // The result goes to onPermissionsResult, which starts the snore service only when every
        // requested permission is granted.
        permissionLauncher.launch(permissions);
        setupGestures();

        sleepViewModel.loadPlayDetail();
        // Restores the last saved session so the overlay shows what was playing, in a paused
        // state; if SleepService is still running, the binding below replaces it with live state.
        PlayInfoBean lastPlayInfoBean = SleepPrefs.getInstance().getLastPlayInfo();
        if (lastPlayInfoBean != null) {
            musicOverlay.setVisibility(View.VISIBLE);
            sleepViewModel.setPlayInfo(lastPlayInfoBean);
            musicAdapter.setData(lastPlayInfoBean.getMusicList());
            // Requires getCurrentIndex to be a valid position in the saved music list, otherwise
            // get throws.
            updateCurrentMusic(lastPlayInfoBean.getSleepAlbum(), lastPlayInfoBean.getMusicList().get(lastPlayInfoBean.getCurrentIndex()));
            musicOverlay.setPlaying(false);
            musicOverlay.setRepeatMode(lastPlayInfoBean.getRepeatMode());
            // Clears the list highlight that updateCurrentMusic just set, since nothing is playing
            // yet; the overlay keeps the album and track.
            musicAdapter.setCurrentMusic(null);

        } else {
            musicOverlay.setVisibility(View.GONE);
        }

        // Reconnects to an already running SleepService; sleepConnection's callback then fills the
        // list and overlay from it.
        if (ServiceUtils.isServiceRunning(this, SleepService.class.getName()) && !isSleepBound) {
            bindSleepService();
        }

        /*检测startTime，免得重复写入*/
        if (ServiceUtils.isServiceRunning(this, BackgroundService.class.getName())) {
            // Leaving the start time untouched here means finishSleep measures from when recording
            // first began, not from re-entering this screen.
            Logger.info(TAG, "BackgroundService is running");
            if (LogFileUtils.getInstance().isEnabled()) {
                LogFileUtils.getInstance().log("进入SleepingActivity，鼾声服务运行中，不需要重新写入开始时间");
            }
        } else {
            /*服务停止了，startTime要及时更新*/
            SleepPrefs.getInstance().setSleepStartTime(System.currentTimeMillis());

            /*boolean isSnoreDetecting = true说明了之前是因为异常终止了，它是非常态*/
            boolean isSnoreDetecting = SleepPrefs.getInstance().isSnoreDetecting();
            Logger.debugf(TAG, "BackgroundService is not running, isSnoreDetecting: %s", isSnoreDetecting);
            if (isSnoreDetecting) {
                SleepPrefs.getInstance().setSnoreDetecting(false);
                if (LogFileUtils.getInstance().isEnabled()) {
                    LogFileUtils.getInstance().log("进入SleepingActivity，鼾声服务没有运行，但是isSnoreDetecting = true，说明因为异常终止了，设置为false");
                }
            }
        }

        Bundle bundle = new Bundle();
        bundle.putString("current_path", "sleeping_page");
        bundle.putString("module", "vpa");
        // Logged on every onCreate, including recreation of the activity.
        Analytics.getInstance().onEvent("bav2b_page", bundle);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Logger.debugf(TAG, "onNewIntent , intent: %s", intent);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The bar must be hidden before cancel(): cancel() also fires onAnimationEnd, which only
        // ends the sleep while the bar is visible.
        stopProgress.setVisibility(View.GONE);
        if (stopAnimator != null) {
            stopAnimator.cancel();
            stopAnimator = null;
        }
        // Unbinding only when the flags are set avoids the IllegalArgumentException that
        // unbindService throws for a connection that is not registered.
        if (isSleepBound) {
            unbindService(sleepConnection);
            isSleepBound = false;
        }

        if (isSnoreBound) {
            unbindService(snoreConnection);
            isSnoreBound = false;
        }
    }

    /**
     * Because super is not called, pressing back does nothing; the long-press gesture is how the
     * session ends.
     */
    @Override
    public void onBackPressed() {

    }

    private void bindSleepService() {
        Intent sleepIntent = new Intent(this, SleepService.class);
        // The return value only says that the bind request was accepted; onServiceConnected sets
        // the flag again when the binder arrives.
        isSleepBound = bindService(sleepIntent, sleepConnection, Context.BIND_AUTO_CREATE);
    }

    private void bindSnoreService() {
        Logger.debugf(TAG, "bindSnoreService snoreService = %s", isSnoreBound);
        // isSnoreBound becomes true only in onServiceConnected, so this guard skips calls made
        // after the connection exists, not calls made while it is still pending.
        if (isSnoreBound) {
            return;
        }
        Intent serviceIntent = new Intent(this, BackgroundService.class);
        serviceIntent.setAction("com.torsazo.sleep.action.SNORE_CREATE");
        // Starting it as a foreground service before binding keeps it running independently of
        // this activity's binding.
        startForegroundService(serviceIntent);
        bindService(serviceIntent, snoreConnection, Context.BIND_AUTO_CREATE);
    }

    private void setupGestures() {
        gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public void onLongPress(MotionEvent e) {
                super.onLongPress(e);
                // A long press anywhere on the root starts the three-second hold that ends the
                // session.
                startStopAnimation();
            }
        });
        findViewById(R_id.sleeping_root).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Lifting or cancelling the touch aborts the hold; hiding the bar first makes the
                // onAnimationEnd that follows do nothing.
                if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    stopProgress.setVisibility(View.GONE);
                    if (stopAnimator != null) {
                        stopAnimator.cancel();
                        stopAnimator = null;
                    }
                }
                return gestureDetector.onTouchEvent(event);
            }
        });
    }

    private void initView() {
        permissionTipLayout = findViewById(R_id.permission_tip);
        permissionTipLayout.setOnClickListener(this::openAppSettings);

        ((ConstraintLayout.LayoutParams) permissionTipLayout.getLayoutParams()).topMargin = StatusBarHelper.getStatusBarHeight();

        ImageView sleepImg = findViewById(R_id.sleeping_animation);
        // The cast below requires sleeping_anim to be an AnimationDrawable; it starts playing as
        // soon as the view is set up.
        sleepImg.setImageResource(R_drawable.sleeping_anim);
        ((AnimationDrawable) sleepImg.getDrawable()).start();

        musicOverlay = findViewById(R_id.music_overlay);
        stopProgress = findViewById(R_id.stop_progress);
        stopProgress.setMax(3000);

        findViewById(R_id.sheet_dismiss).setOnClickListener(this::toggleSheet);

        RecyclerView musicRecycler = findViewById(R_id.music_list);
        musicRecycler.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts empty; its data comes from the saved session or from the SleepService
        // binder.
        musicRecycler.setAdapter(musicAdapter = new MusicAdapter(null));
        musicAdapter.setOnItemClickListener(this::onMusicSelected);

        sheetBehavior = BottomSheetBehavior.from(musicRecycler);
        // The list sheet starts hidden and opens to a 200 dp peek. music_list_toggle switches it
        // between hidden and collapsed, while sheet_dismiss can only hide it.
        sheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        sheetBehavior.setPeekHeight(DensityUtils.dpToPx(200.0f));

        findViewById(R_id.music_list_toggle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sheetBehavior.getState() != BottomSheetBehavior.STATE_HIDDEN) {
                    sheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                } else {
                    sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
            }
        });

        musicOverlay.playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Being bound means playback is live, so the button stops the service; otherwise
                // it starts the current play info, going through the pay check when there is an
                // album.
                if (isSleepBound) {
                    SleepServiceController.getInstance().stop();
                } else {
                    startOrPlay();
                }
            }
        });

        // These callbacks keep the screen in step with the service: a stop unbinds and clears the
        // overlay, and a track change moves the list highlight.
        SleepServiceController.getInstance().addListener(this, new SleepServiceListener() {

            @Override
            public void onServiceStopped() {
                if (isSleepBound) {
                    unbindService(sleepConnection);
                    isSleepBound = false;
                }
                updateCurrentMusic(null, null);
                musicOverlay.setPlaying(false);
            }

            @Override
            public void onMusicChanged(SleepAlbum sleepAlbum, SleepMusic sleepMusic) {
                musicAdapter.setCurrentMusic(sleepMusic);
            }


        });

        sleepViewModel.getResult().observe(this, SleepingActivity::onValueChanged);
        sleepViewModel.getPayInfo().observe(this, new Observer<AlbumPayInfoBean>() {
            @Override
            public void onChanged(AlbumPayInfoBean albumPayInfoBean) {
                // Any state other than 4 clears every track's trial length and starts the full
                // list; state 4 either starts a trial or opens the pay dialog.
                if (albumPayInfoBean.getState() != 4) {
                    for (SleepMusic music : sleepViewModel.getPlayInfo().getMusicList()) {
                        music.setTryLength(0);
                    }
                    startSleepService(sleepViewModel.getPlayInfo(), albumPayInfoBean);
                } else {

                    // Requires a non-empty list. Only a first track with order number 1 gets a
                    // trial: it alone is sent to the service with a try length of 30 * 1000 =
                    // 30000 ms. Any other first track opens AlbumPayDialogActivity instead.
                    if (sleepViewModel.getPlayInfo().getMusicList().get(0).getOrderNo() == 1) {
                        final SleepMusic freeMusic = sleepViewModel.getPlayInfo().getMusicList().get(0);
                        freeMusic.setTryLength(30 * 1000);
                        final PlayInfoBean freePlayInfoBean = new PlayInfoBean();
                        freePlayInfoBean.setSleepAlbum(sleepViewModel.getPlayInfo().getSleepAlbum());
                        freePlayInfoBean.setMusicList(Collections.singletonList(freeMusic));
                        freePlayInfoBean.setRepeatMode(sleepViewModel.getPlayInfo().getRepeatMode());
                        startSleepService(freePlayInfoBean, albumPayInfoBean);
                    } else {
                        AlbumPayDialogActivity.start(SleepingActivity.this, albumPayInfoBean);
                    }
                }
            }
        });
    }

    private void openAppSettings(View v) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        settingsLauncher.launch(intent);
    }

    private void toggleSheet(View v) {
        // Only hides the sheet; reopening it is left to music_list_toggle.
        if (sheetBehavior.getState() != BottomSheetBehavior.STATE_HIDDEN) {
            sheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        }
    }

    private void onMusicSelected(int position) {
        // The position is stored in the shared play info, so the service starts from the tapped
        // track once startOrPlay reaches startSleepService.
        sleepViewModel.getPlayInfo().setCurrentIndex(position);
        startOrPlay();
    }

    private static void onValueChanged(Object object) {

    }

    private ActivityResultLauncher<String[]> permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), this::onPermissionsResult);

    /**
     * Denied permissions are split into two lists, but both lead to the same branch: any denial
     * shows the tip that links to app settings.
     */
    private void onPermissionsResult(Map<String, Boolean> result) {
        List<String> neverShow = new ArrayList<>();
        List<String> check = new ArrayList<>();
        for (Map.Entry<String, Boolean> entry : result.entrySet()) {
            if (!entry.getValue()) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, entry.getKey())) {
                    neverShow.add(entry.getKey());
                } else {
                    check.add(entry.getKey());
                }
            }
        }
        // An empty result map, from an interrupted request, is not treated as granted.
        if (!result.isEmpty() && neverShow.size() == 0 && check.size() == 0) {
            bindSnoreService();
            permissionTipLayout.setVisibility(View.GONE);
        } else {
            permissionTipLayout.setVisibility(View.VISIBLE);
        }
    }

    private ActivityResultLauncher<Intent> settingsLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onSettingsResult);

    private void onSettingsResult(ActivityResult result) {
        // The permission is checked again on return from settings, whatever the result code,
        // because the settings screen reports no grant result.
        if (PermissionHelper.INSTANCE.hasPermission(this, permissions[0])) {
            bindSnoreService();
            permissionTipLayout.setVisibility(View.GONE);
        } else {
            permissionTipLayout.setVisibility(View.VISIBLE);
        }
    }

    private void finishSleep() {
        Bundle bundle = new Bundle();
        bundle.putString("current_path", "sleeping_page");
        bundle.putString("module", "vpa");
        Analytics.getInstance().onEvent("app_sleep_end_click", bundle);
        // The music service is stopped whether or not the session lasted long enough.
        SleepServiceController.getInstance().stop();
        long endTime = System.currentTimeMillis();
        long startTime = SleepPrefs.getInstance().getSleepStartTime();
        // Measured from the stored start time. For example, 2,700,000 ms (45 minutes) is below the
        // 3,600,000 ms threshold, so only the toast shows and no RESULT_OK is set.
        long durationTime = endTime - startTime;
        /*大于一个小时返回RESULT_OK*/
        if (durationTime >= 60 * 60 * 1000) {
            setResult(RESULT_OK);
        } else {
            ToastUtil.showToast(getString(R_string.sleep_too_short));
        }
        // Cleared to -1 before finishing; the next onCreate writes a fresh start time unless
        // BackgroundService is still running.
        SleepPrefs.getInstance().setSleepStartTime(-1);
        finish();
    }

    private void startOrPlay() {
        // Without an album there is no pay check, and the service starts directly with no pay
        // info. With one, the result of loadPayInfo reaches the getPayInfo observer, which starts
        // the service.
        if (null == sleepViewModel.getPlayInfo().getSleepAlbum()) {
            startSleepService(sleepViewModel.getPlayInfo(), null);
        } else {
            sleepViewModel.loadPayInfo();
        }
    }

    private void startStopAnimation() {
        // Runs linearly from 0 to 3000 over 3000 ms, so after 1.5 s of holding the bar shows 1500
        // of 3000.
        stopAnimator = ValueAnimator.ofInt(0, 3000);
        stopAnimator.setDuration(3000);
        stopAnimator.setInterpolator(new LinearInterpolator());
        stopAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                stopProgress.setProgress((Integer) valueAnimator.getAnimatedValue());
            }
        });
        stopAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                stopProgress.setProgress(0);
                stopProgress.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Visibility tells completion apart from cancellation: touch-up and onDestroy hide
                // the bar before cancel(), and cancel() still calls onAnimationEnd.
                if (stopProgress.getVisibility() == View.VISIBLE) {
                    sleepViewModel.loadAlbumDetail();
                    // Recording is stopped and its data uploaded only if the snore service is
                    // connected; finishSleep runs either way.
                    if (snoreService != null) {
                        snoreService.stopRecord();
                        snoreService.uploadSleepData();
                    }
                    finishSleep();
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        stopAnimator.start();
    }

    private void startSleepService(PlayInfoBean playInfoBean, AlbumPayInfoBean albumPayInfoBean) {
        SleepService.start(this, playInfoBean, albumPayInfoBean);

        // Binds only when the service is reported as running and no binding exists yet, so it
        // never binds twice.
        if (ServiceUtils.isServiceRunning(this, SleepService.class.getName()) && !isSleepBound) {
            bindSleepService();
        }
    }

    private void updateCurrentMusic(SleepAlbum sleepAlbum, SleepMusic sleepMusic) {
        musicAdapter.setCurrentMusic(sleepMusic);
        musicOverlay.setAlbumAndMusic(sleepAlbum, sleepMusic);
    }

    private final ServiceConnection sleepConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            if (iBinder instanceof SleepService.SleepBinder) {
                SleepService.SleepBinder binder = (SleepService.SleepBinder) iBinder;
                binder.setActivityClass(SleepingActivity.class);
                ExoPlayer player = binder.getPlayer();
                PlayInfoBean playInfoBean = binder.getPlayInfo();
                SleepAlbum sleepAlbum = playInfoBean.getSleepAlbum();
                SleepMusic sleepMusic = binder.getCurrentMusic();
                isSleepBound = true;

                // A track with a trial length is not shown here: the connection is dropped and the
                // service stopped. Otherwise the view model, list and overlay are refilled from
                // the service's live state.
                if (sleepMusic.getTryLength() > 0) {
                    unbindService(sleepConnection);
                    isSleepBound = false;
                    SleepServiceController.getInstance().stop();
                } else {
                    sleepViewModel.setPlayInfo(playInfoBean);
                    musicAdapter.setData(playInfoBean.getMusicList());
                    musicOverlay.setVisibility(View.VISIBLE);
                    updateCurrentMusic(sleepAlbum, sleepMusic);
                    musicOverlay.setPlaying(player.isPlaying());
                    musicOverlay.setRepeatMode(binder.getPlayInfo().getRepeatMode());
                }
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            // Only the play state is reset; isSleepBound stays as it is, because the binding
            // remains registered until unbindService is called.
            musicOverlay.setPlaying(false);
        }
    };

    private boolean isSnoreBound = false;
    private BackgroundService.SnoreListener snoreCallback = new BackgroundService.SnoreListener() {
        @Override
        public void onRecordStart() {

        }

        @Override
        public void onRecordStop() {

        }

        @Override
        public void onDetectionEnd() {

        }

        @Override
        public void onSnoreClip(long s, String filePath, long e, long duration, long fileSize, int snoreMinute, int snoreLevel, int snoreCount, List<PointBO> soundData) {

        }
    };
    private ServiceConnection snoreConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            if (service instanceof BackgroundService.LocalBinder) {
                isSnoreBound = true;
                BackgroundService.LocalBinder binder = (BackgroundService.LocalBinder) service;
                Logger.info(TAG, "snore onServiceConnected");
                // The reference is kept for the stop gesture, and recording starts as soon as the
                // binder arrives.
                snoreService = binder.getService();
                snoreService.setListener(snoreCallback);

                snoreService.startRecord();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
            Logger.info(TAG, "snore onServiceDisconnected");
            isSnoreBound = false;
            snoreService.setListener(null);
            snoreService = null;
        }
    };
}
