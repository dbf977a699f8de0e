/*
 * Shows the detail screen for one recorded workout. It has a header, a target-progress card, a
 * two-column summary grid and a set of optional cards: heart rate, speed, pace, stride, laps,
 * swim, HIIT, GPS track, elevation, recovery, AI score and training. onCreateView builds the views
 * and sets each card's visibility from the sport type. The presenter built in createPresenter then
 * pushes data through observable streams, and bindPresenter subscribes one handler to each stream.
 * Most card update methods return at once when their card is GONE, and several hide their card
 * when the data is empty. Derived figures collect in the shared SportStats object and in fields
 * copied from the summary, so some cards show values written by other handlers.
 */
package app.health.sport;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.torsazo.companion.base.settings.AppSettings;
import com.torsazo.fitness.core.data.pojo.SportDataType;
import com.torsazo.health.common.data.pojo.HeartRateLevel;
import com.torsazo.health.common.data.pojo.SportType;
import com.torsazo.health.common.data.pojo.UserProfile;
import com.torsazo.health.companion.sport.adapter.SportDetailHiitSegmentAdapter;
import com.torsazo.health.companion.sport.adapter.SportDetailLapAdapter;
import com.torsazo.health.companion.sport.adapter.SportDetailSwimmingStrokeAdapter;
import com.torsazo.health.companion.sport.adapter.SportDetailTopSummaryAdapter;
import com.torsazo.health.companion.sport.utils.SportGraphVisibility;
import com.torsazo.health.companion.sport.utils.SportPropertyUtils;
import com.torsazo.health.companion.sport.view.SportTypeResources;
import com.torsazo.health.companion.sport.view.StrideViewNew;
import com.torsazo.health.companion.sport.viewmodel.pojo.UiTrain;
import com.torsazo.health.companion.system.CompanionSystemManager;
import com.torsazo.wear.util.GeoPoint;
import com.torsazo.wear.util.GeoUtil;
import com.torsazo.wear.util.UnitsUtility;

import presenter.BaseSportFragment;
import presenter.BasePresenter;
import mvp.LoadState;
import presenter.SportObservables;
import presenter.SportPresenterView;
import presenter.SubscriptionGroup;

import databinding.SportDetailBinding;

import java.text.Format;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import map.ChinaRegionChecker;
import map.MapContainer;
import map.MapServiceLocator;

import heartrate.HeartRatePoint;

import overview.SummaryItem;

import swim.LapStat;

import stats.SportStatsCalculator;
import stats.SportMetricsCalculator;
import stats.SportUnitFormatter;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import app.companion2.SportsRouter;

import datetime.DateFormatUtils;

import decoration.SportDividerDecoration;

import health.HealthConstants;

import resources.DrawableResources;
import app.resources.IdResources2;
import app.resources.LayoutResources2;
import resources.MenuResources;
import app.resources.ResColors;
import app.resources.ResourceIdsMain;

import sport.ui.DistanceUnits;
import sport.ui.HeartRateColors;
import sport.ui.SportFormatter;
import sport.ui.SportViewUtils;
import sport.ui.TextLabel;

import sportdata.LapSplit;
import sportdata.PacePoint;
import sportdata.RecoveryInfo;
import sportdata.SportStats;
import sportdata.SportSummary;
import sportdata.SportSummaryItem;
import sportdata.SpeedPoint;
import sportdata.StrideFreqPoint;
import sportdata.StridePoint;
import sportdata.SwimStroke;
import sportdata.TrackPoint;

import tracking.GpsTracker;

import detail.SportDetailPresenter;

/**
 * Acts both as the view bound to a SportDetailPresenter and as the click listener for every info,
 * tip and close button on the screen and in its dialogs. onClick tells these apart by view id.
 */
public class SportDetailFragment2 extends BaseSportFragment implements SportPresenterView<SportDetailPresenter>, View.OnClickListener {
    /**
     * Id of the workout being shown. It is read from the "sportId" argument and passed to the
     * presenter and the share intent.
     */
    private String sportId;
    private SportDetailPresenter presenter;

    private SportDetailBinding binding;

    /**
     * True when the "devicePage" argument was set. onDestroy then clears the device page state
     * through CompanionSystemManager.
     */
    private boolean devicePage;
    /**
     * True when the app settings are not metric. Every formatter and unit lookup below receives
     * this flag.
     */
    private boolean imperial;
    /**
     * Holds the user profile's max heart rate. The heart-rate chart and the bounds of each zone
     * are computed from it.
     */
    private int userHeartRate;
    /**
     * Assigned from the summary's durationMs when the summary loads. It is then passed as the time
     * argument to the speed, heart-rate and stride charts.
     */
    private long startTime;

    /**
     * Heart-rate zone colours, resolved once in onCreate and reused to tint the zone bars and
     * labels on every heart-rate update.
     */
    private int warmUpColor;
    private int fatBurnColor;
    private int aerobicColor;
    private int anaerobicColor;
    private int dangerousColor;

    /**
     * Holds the current presenter subscriptions so that bindPresenter can drop them all before
     * subscribing again.
     */
    private final SubscriptionGroup disposables = new SubscriptionGroup();
    /**
     * One item per data type that SportPropertyUtils gives for the sport. The summary adapter is
     * built on this list, and updatePaceAndSpeed can remove Vo2Max entries from it, which lasts
     * for the life of the fragment.
     */
    private final List<SummaryItem> dataItems = new ArrayList<>();
    private SportDetailTopSummaryAdapter summaryAdapter;
    /**
     * Accumulator written by the SportStatsCalculator calls and by updatePaceAndSpeed. It is read
     * by several cards, so what a card shows depends on which handlers have already run.
     */
    private final SportStats statistics = new SportStats();

    /**
     * The info or tip dialog shown most recently. Each show call replaces this reference, and the
     * close button and onDestroy dismiss it.
     */
    private Dialog dialog;
    private Dialog secondDialog;

    /**
     * Workout length in minutes after the ceilDivThree step. It is handed to the training chart.
     */
    private int trainingMinutes;
    /**
     * Average heart rate copied from the summary. The heart-rate card shows it as "avg" instead of
     * a value computed from the points.
     */
    private int avgHeartRate;
    /**
     * Average pace from the summary. The pace card shows it as its average value.
     */
    private float paceValue;
    private SportType sportType;
    /**
     * Map view container made by the host router. It exists only for sport types that support GPS.
     */
    private MapContainer gpsSource;
    /**
     * Drives the map. It is null for sport types without GPS, so every lifecycle and path call
     * checks it first.
     */
    private GpsTracker mapPresenter;

    /**
     * Sets sportType to Unknown so that it is non-null before createPresenter reads the real type
     * from the arguments.
     */
    public SportDetailFragment2() {
        sportType = SportType.Unknown;
    }

    /**
     * Creates the map container and tracker only when the sport type supports GPS. Otherwise both
     * stay null and the GPS card has no map to draw on.
     */
    private void initGps() {
        if (sportType != null && sportType.supportGps()) {
            gpsSource = SportsRouter.getHost().createMapContainer(binding.gpsCard.mapContainer);
            mapPresenter = new GpsTracker(requireActivity().getApplicationContext(), gpsSource, sportType);
        }
    }

    /**
     * Builds one SummaryItem per data type for the current sport and shows them in a two-column
     * grid. Vertical scrolling is turned off, so the grid does not scroll by itself inside the
     * screen layout.
     */
    private void initSummaryList() {
        for (SportDataType type : SportPropertyUtils.getSportDataTypes(sportType)) {
            final SummaryItem summaryItem = new SummaryItem(requireContext(), type, this.imperial);
            dataItems.add(summaryItem);
        }

        summaryAdapter = new SportDetailTopSummaryAdapter(LayoutResources2.itemSummary, dataItems);
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        binding.summaryList.setLayoutManager(manager);
        binding.summaryList.setAdapter(summaryAdapter);
    }

    /**
     * Uses the binding's toolbar as the activity's action bar and gives it and the status bar the
     * same colour. The home button is enabled so that onOptionsItemSelected receives
     * android.R.id.home.
     */
    private void initToolbar() {
        binding.toolbar.setBackgroundColor(ContextCompat.getColor(requireContext(), ResColors.toolbarBackground));
        requireActivity().getWindow().setStatusBarColor(ContextCompat.getColor(requireContext(), ResColors.toolbarBackground));
        ((AppCompatActivity) requireActivity()).setSupportActionBar(binding.toolbar);
        // getSupportActionBar can return null, so the display flags are set only when an action
        // bar exists.
        ActionBar toolbar = ((AppCompatActivity) requireActivity()).getSupportActionBar();
        if (null != toolbar) {
            toolbar.setDisplayHomeAsUpEnabled(true);
            toolbar.setDisplayShowTitleEnabled(true);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // In simple mode no options menu is requested, so the share and exit actions never appear.
        if (!CompanionSystemManager.getInstance().isSimpleMode()) {
            setHasOptionsMenu(true);
        }

        // Resolves the five zone colours once here instead of on every heart-rate update.
        Context context = requireContext();
        warmUpColor = ContextCompat.getColor(context, HeartRateColors.colorOf(HeartRateLevel.WARM_UP));
        fatBurnColor = ContextCompat.getColor(context, HeartRateColors.colorOf(HeartRateLevel.FAT_BURN));
        aerobicColor = ContextCompat.getColor(context, HeartRateColors.colorOf(HeartRateLevel.AEROBIC));
        anaerobicColor = ContextCompat.getColor(context, HeartRateColors.colorOf(HeartRateLevel.ANAEROBIC));
        dangerousColor = ContextCompat.getColor(context, HeartRateColors.colorOf(HeartRateLevel.DANGEROUS));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(MenuResources.sportDetail, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The refresh layout is only a loading indicator. Pull-to-refresh is disabled, but the
        // spinner shows until refreshState emits and stopRefresh turns it off.
        binding = SportDetailBinding.inflate(inflater, container, false);
        binding.refreshLayout.setEnabled(false);
        binding.refreshLayout.setRefreshing(true);

        // These steps read sportType and the view binding, so they must run after the binding is
        // inflated. setupVisibility must also come before any data handler checks a card's
        // visibility.
        initToolbar();
        initSummaryList();
        initGps();

        setupVisibility();

        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Reverses the device page state only for screens opened with the devicePage argument.
        if (devicePage) {
            CompanionSystemManager.getInstance().setDevicePageState(
                    HealthConstants.deviceId(),
                    HealthConstants.appId(),
                    false
            );
        }

        if (mapPresenter != null) {
            mapPresenter.release();
        }

        // Dismisses any open dialog so that it is not left attached to a destroyed screen.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }

        if (secondDialog != null && secondDialog.isShowing()) {
            secondDialog.dismiss();
            secondDialog = null;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The home arrow closes the whole activity, not just this fragment.
        if (id == android.R.id.home) {
            requireActivity().finish();
        } else if (id == IdResources2.actionShare) {
            // The share intent is limited to this app's own package. It is started only if an
            // activity there resolves it, so a missing handler does nothing instead of throwing.
            Intent intent = new Intent("com.torsazo.companion.action.HEALTH_SHARE");
            intent.putExtra("sportId", sportId);
            intent.putExtra("type", sportType);
            intent.setPackage(requireContext().getPackageName());
            if (intent.resolveActivity(requireActivity().getPackageManager()) != null) {
                startActivity(intent);
            }
            return true;
        } else if (id == IdResources2.actionExit) {
            showExitDialog();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The map tracker follows the fragment's pause, resume and destroy, and only exists for
        // GPS sports.
        if (mapPresenter != null) {
            mapPresenter.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mapPresenter != null) {
            mapPresenter.resume();
        }
    }

    /**
     * Reads the arguments and unit setting into fields before building the presenter, so
     * getArguments must be non-null. The "type" argument replaces the default Unknown sport type,
     * and the presenter is set up with the unit flag and the user profile.
     */
    @Override
    protected BasePresenter createPresenter() {
        TextLabel.initLabel(getContext());
        sportId = getArguments().getString("sportId");
        sportType = (SportType) getArguments().getSerializable("type");
        devicePage = getArguments().getBoolean("devicePage");
        imperial = !AppSettings.isUnitMetric(requireActivity());

        // The profile is built from the host's stored profile data. Only its max heart rate is
        // kept in a field, for the zone calculations.
        UserProfile userProfile = UserProfile.create("", "", "",
                SportsRouter.getHost().getUserInfo(getContext()).profileData);
        userHeartRate = userProfile.maxHeartRate;

        SportDetailPresenter presenter = new SportDetailPresenter(sportId);
        presenter.setImperial(imperial);
        presenter.setUserProfile(userProfile);
        return presenter;
    }

    @Override
    protected SportPresenterView getPresenterView() {
        return this;
    }

    /**
     * Subscribes one handler per presenter stream. Calling it again first drops the old
     * subscriptions, and a null presenter leaves none. Lap streams are subscribed only when the
     * sport supports laps, and the two swim streams only for swimming, so those handlers never run
     * for other sports.
     */
    @Override
    @SuppressLint("SetTextI18n")
    public void bindPresenter(SportDetailPresenter presenter) {
        this.presenter = presenter;
        disposables.clear();
        if (presenter == null) {
            return;
        }

        disposables.add(SportObservables.observe(presenter.refreshState(), this::stopRefresh));
        disposables.add(SportObservables.observeWithState(presenter.summary(), this::onSummaryLoaded));
        disposables.add(SportObservables.observeWithState(presenter.heartRates(), this::onHeartRate));
        if (sportType.supportLap()) {
            disposables.add(SportObservables.observeWithState(presenter.laps(), this::onLaps));
        }
        disposables.add(SportObservables.observeWithState(presenter.strides(), this::onStride));
        disposables.add(SportObservables.observeWithState(presenter.strideFrequencies(), this::onStrideFreq));
        disposables.add(SportObservables.observeWithState(presenter.trainings(), this::onTraining));
        disposables.add(SportObservables.observeWithState(presenter.paces(), this::onPace));
        disposables.add(SportObservables.observeWithState(presenter.speeds(), this::onSpeed));
        disposables.add(SportObservables.observeWithState(presenter.trackPoints(), this::onSpeedPath));
        disposables.add(SportObservables.observeWithState(presenter.saveResult(), this::onSaveResult));

        if (sportType == SportType.Swimming) {
            disposables.add(SportObservables.observeWithState(presenter.swimLaps(), this::onSwimLaps));
            disposables.add(SportObservables.observeWithState(presenter.swimStrokes(), this::onSwimStrokes));
        }
    }

    /**
     * The emitted value is ignored. Any emission from refreshState just hides the loading spinner.
     */
    private void stopRefresh(Iterable state) {
        binding.refreshLayout.setRefreshing(false);
    }

    /**
     * Copies the summary fields that other cards need, then updates the summary-driven cards.
     * updateDistance runs last and only fills the distance on the GPS card. Example: durationMs
     * 600000 gives ms2min 10, Math.ceil gives 10, and that passes through ceilDivThree to become
     * trainingMinutes.
     */
    private void onSummaryLoaded(LoadState state, SportSummary sportSummary) {
        trainingMinutes = SportViewUtils.ceilDivThree((int) Math.ceil(UnitsUtility.Time.ms2min(sportSummary.durationMs)));
        startTime = sportSummary.durationMs;
        avgHeartRate = sportSummary.avgHeartRate;

        updateSummaryViews(sportSummary);
        updateSwimSummary(sportSummary);
        updateHiit(sportSummary.extras);

        updateDistance(sportSummary);
    }

    /**
     * The order matters: updatePaceAndSpeed sets paceValue and statistics.avgSpeed, which the
     * pace, speed and GPS cards read later.
     */
    private void updateSummaryViews(SportSummary summary) {
        updateHeader(summary);
        updateProgressCard(summary);
        updatePaceAndSpeed(summary);
        updateElevation(summary);
        updateAiScore(summary);
        updateRecovery(summary);
    }

    private void updateHeader(SportSummary summary) {
        // The toolbar title is the start date, and the time label joins the start and end clock
        // times as "HH:mm-HH:mm".
        String date = DateFormatUtils.format("yyyyMMdd", summary.startTime);
        binding.toolbar.setTitle(date);
        binding.sportName.setText(SportTypeResources.getInstance().of(sportType).nameRes);
        binding.sportIcon.setImageResource(SportTypeResources.getInstance().of(sportType).iconRes);
        Format format = DateFormatUtils.formatter("HH:mm");
        String start = format.format(Long.valueOf(summary.startTime));
        String end = format.format(Long.valueOf(summary.endTime));
        binding.sportTime.setText(String.format("%s-%s", start, end));
    }

    /**
     * Fills the target card from the summary's metric. The percentage is the summary's actual
     * value for that metric against metricValue. The card background is a top-to-bottom gradient
     * from a fixed start colour to an end colour chosen per metric. With no known metric, progress
     * stays 0 and the tag switches to the no-target background.
     */
    private void updateProgressCard(SportSummary summary) {

        int progress = 0;
        int colorId = 0;
        int start_color = ContextCompat.getColor(requireContext(), ResColors.targetGradientStart);
        // The first slot is always the fixed start colour. The second is filled after the switch
        // from colorId.
        int[] targetColors = new int[2];
        targetColors[0] = start_color;

        SportDataType dataType = summary.metric;
        float value = summary.metricValue; //Get the target value.

        GradientDrawable drawable = (GradientDrawable) binding.targetCard.getBackground();
        final Drawable itemDrawable = binding.targetTag.getBackground();
        GradientDrawable colorDrawable = (GradientDrawable) itemDrawable;
        // Each known metric sets the tag colour, the progress colour resource and a "target,
        // percent" text. Only the field compared and the resources differ between the branches.
        switch (dataType) {
            case Duration:
                progress = SportFormatter.percentOf(value, summary.durationMs);
                colorId = ContextCompat.getColor(requireContext(), ResColors.durationGradientEnd);
                int colorRes10 = ResColors.durationTarget;
                int colorResource6 = ContextCompat.getColor(requireContext(),
                        colorRes10);
                colorDrawable.setColor(colorResource6);
                binding.targetProgress.setProgColor(colorRes10);
                binding.targetText.setText(getString(ResourceIdsMain.targetProgressFormat, getString(ResourceIdsMain.targetDuration), SportFormatter.formatPercent(progress)));
                break;
            case Distance:
                progress = SportFormatter.percentOf(value, summary.distance);
                colorId = ContextCompat.getColor(requireContext(), ResColors.distanceGradientEnd);
                int colorRes9 = ResColors.distanceTarget;
                int colorResource5 = ContextCompat.getColor(requireContext(),
                        colorRes9);
                colorDrawable.setColor(colorResource5);
                binding.targetProgress.setProgColor(colorRes9);
                binding.targetText.setText(getString(ResourceIdsMain.targetProgressFormat, getString(ResourceIdsMain.targetDistance), SportFormatter.formatPercent(progress)));
                break;
            case Calorie:
                progress = SportFormatter.percentOf(value, summary.calories);
                colorId = ContextCompat.getColor(requireContext(), ResColors.calorieGradientEnd);
                int colorRes8 = ResColors.calorieTarget;
                int colorResource4 = ContextCompat.getColor(requireContext(),
                        colorRes8);
                colorDrawable.setColor(colorResource4);
                binding.targetProgress.setProgColor(colorRes8);
                binding.targetText.setText(getString(ResourceIdsMain.targetProgressFormat, getString(ResourceIdsMain.targetCalorie), SportFormatter.formatPercent(progress)));
                break;
            case Steps:
                progress = SportFormatter.percentOf(value, summary.steps);
                colorId = ContextCompat.getColor(requireContext(), ResColors.stepsGradientEnd);
                int colorRes7 = ResColors.stepsTarget;
                int colorResource3 = ContextCompat.getColor(requireContext(),
                        colorRes7);
                colorDrawable.setColor(colorResource3);
                binding.targetProgress.setProgColor(colorRes7);
                binding.targetText.setText(getString(ResourceIdsMain.targetProgressFormat, getString(ResourceIdsMain.targetSteps), SportFormatter.formatPercent(progress)));

                break;
            case SwimTrips:
                progress = SportFormatter.percentOf(value, summary.swimTrips);
                colorId = ContextCompat.getColor(requireContext(), ResColors.swimTripsGradientEnd);
                int colorRes6 = ResColors.swimTripsTarget;
                int colorResource2 = ContextCompat.getColor(requireContext(),
                        colorRes6);
                colorDrawable.setColor(colorResource2);
                binding.targetProgress.setProgColor(colorRes6);
                binding.targetText.setText(getString(ResourceIdsMain.targetProgressFormat, getString(ResourceIdsMain.targetSwimTrips), SportFormatter.formatPercent(progress)));

                break;
            default:
                colorId = ContextCompat.getColor(requireContext(), ResColors.noTargetGradientEnd);
                binding.targetTag.setBackgroundResource(DrawableResources.noTargetBackground);
                binding.targetText.setText(ResourceIdsMain.noTarget);
                break;
        }

        // Applied for every branch, including the no-target default, so the background is always a
        // two-colour vertical gradient.
        drawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        drawable.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
        targetColors[1] = colorId;
        drawable.setColors(targetColors);
        binding.targetProgress.setProgress(progress);
    }

    /**
     * Sets the pace and speed summary items, drops Vo2Max items when the summary has no VO2 max,
     * then rebinds every remaining item to the summary. statistics.avgSpeed is stored in the
     * display unit (mph or km/h), while the summary item gets the raw value together with the
     * imperial flag.
     */
    private void updatePaceAndSpeed(SportSummary summary) {

        paceValue = SportMetricsCalculator.averagePace(summary); //Get the top paceValue value.
        SportFormatter.updateItemValue(summaryAdapter, SportDataType.Pace, paceValue, imperial);

        float speed = SportMetricsCalculator.averageSpeed(summary);// Get speed data
        statistics.avgSpeed = imperial ? UnitsUtility.Speed.mPs2milePh(speed) : UnitsUtility.Speed.mPs2kmPh(speed);
        SportFormatter.updateItemValue(summaryAdapter, SportDataType.Speed, speed, imperial);

        List<SummaryItem> vo2maxItems = dataItems.stream()
                .filter(SportDetailFragment2::isVo2MaxItem)
                .collect(Collectors.toList());
        // Removes the items from dataItems itself, so they stay removed even if a later summary
        // has a VO2 max value.
        if (vo2maxItems.size() > 0 && summary.vo2Max <= 0) {
            dataItems.removeAll(vo2maxItems);
        }
        if (dataItems.size() > 0) {
            for (SummaryItem summaryItem : dataItems) {
                summaryItem.bind(summaryItem, summary, imperial);
            }
            summaryAdapter.setNewData(dataItems);
        }

        // For stair stepper workouts, the first Steps item whose value text is "0" is removed from
        // the adapter. The loop stops after one removal, so the indices it has yet to check never
        // shift.
        if (sportType == SportType.StairStepper) {
            int itemCount = summaryAdapter.getItemCount();
            for (int i = 0; i < itemCount; i++) {
                SummaryItem item = summaryAdapter.getItem(i);
                if (item != null) {
                    if (item.dataType == SportDataType.Steps) {
                        if ("0".equals(item.value)) {
                            summaryAdapter.remove(i);
                            break;
                        }
                    }
                }
            }
        }
    }

    private static boolean isVo2MaxItem(SummaryItem input) {
        return input.dataType == SportDataType.Vo2Max;
    }

    /**
     * Returns if the card is hidden. For auto sports, an empty list hides the card. Otherwise the
     * speed stats are computed into statistics and the chart and the avg and max labels are drawn.
     */
    private void updateSpeed(List<SpeedPoint> graphData) {
        if (binding.speedCard.container.getVisibility() == View.GONE) {
            return;
        }
        boolean emptyList = SportViewUtils.isEmptyList(graphData);
        if (emptyList && sportType.isAutoSport()) {
            binding.speedCard.container.setVisibility(View.GONE);
            return;
        }

        // Writes the speed statistics that the labels below read, including maxSpeed.
        SportStatsCalculator.calculateSpeed(graphData, this.statistics); //Assign to Statistics

        binding.speedCard.chart.setDrawGradient(false);
        binding.speedCard.chart.setDrawMaxPoint(true);

        binding.speedCard.chart.setData(startTime, this.statistics.maxSpeed,
                SportUnitFormatter.unit(requireContext().getResources(), imperial, SportDataType.Distance), graphData);

        // One decimal above 10 and two decimals otherwise. Example: 12.34 becomes "12.3" and 8.5
        // becomes "8.50". The GPS card's average text uses the same rule.
        binding.speedCard.avgValue.setText(String.format(Locale.US, this.statistics.avgSpeed > 10.0f ? "%.1f" : "%.2f", this.statistics.avgSpeed));
        binding.speedCard.avgUnit.setText(SportUnitFormatter.unit(requireContext().getResources(), imperial, SportDataType.Speed));
        binding.speedCard.maxValue.setText(String.format(Locale.US, this.statistics.maxSpeed > 10.0f ? "%.1f" : "%.2f", this.statistics.maxSpeed));
        binding.speedCard.maxUnit.setText(SportUnitFormatter.unit(requireContext().getResources(), imperial, SportDataType.Speed));
    }

    /**
     * Heart-rate handler. It updates the card whatever the load state.
     */
    private void onHeartRate(LoadState state, List<HeartRatePoint> heartRates) {
        updateHeartRate(heartRates);
    }

    @SuppressLint("SetTextI18n")
    private void updateHeartRate(List<HeartRatePoint> heartRates) {
        if (binding.heartRateCard.container.getVisibility() == View.GONE) {
            return;
        }
        if (sportType == SportType.Swimming) {
            if (heartRates == null || heartRates.size() == 0) {
                binding.heartRateCard.container.setVisibility(View.GONE);
                return;
            }
        }

        // Fills maxHeartRate, minHeartRate and the five zone durations in statistics from the
        // points and the user's max heart rate.
        SportStatsCalculator.calculateHeartRate(heartRates, userHeartRate, statistics);

        // The average comes from the summary's avgHeartRate field. The maximum comes from the
        // points just processed.
        binding.heartRateCard.avgValue.setText(SportUnitFormatter.format(SportDataType.HeartRate, avgHeartRate, imperial));
        binding.heartRateCard.avgUnit.setText(SportUnitFormatter.unit(requireContext().getResources(), imperial, SportDataType.HeartRate));

        binding.heartRateCard.maxValue.setText(SportUnitFormatter.format(SportDataType.HeartRate, statistics.maxHeartRate, imperial));
        binding.heartRateCard.maxUnit.setText(SportUnitFormatter.unit(requireContext().getResources(), imperial, SportDataType.HeartRate));

        SportUnitFormatter.unit(getResources(), imperial, SportDataType.SportActionTimes);
        binding.heartRateCard.chart.setDrawGradient(true);
        binding.heartRateCard.chart.setData(userHeartRate, startTime, statistics.maxHeartRate, statistics.minHeartRate, heartRates, imperial);

        // Each zone bar shows its share of this total as a whole percentage. Example: 300000 ms of
        // warm-up out of 1200000 ms total gives Math.round(0.25 * 100) = 25.
        long totalTime = statistics.warmUpTime +
                statistics.fatBurnTime +
                statistics.aerobicTime +
                statistics.anaerobicTime +
                statistics.dangerousTime;

        binding.heartRateCard.warmUpBar.setProgress(Math.round(statistics.warmUpTime * 1f / totalTime * 100));
        binding.heartRateCard.fatBurnBar.setProgress(Math.round(statistics.fatBurnTime * 1f / totalTime * 100));
        binding.heartRateCard.aerobicBar.setProgress(Math.round(statistics.aerobicTime * 1f / totalTime * 100));
        binding.heartRateCard.anaerobicBar.setProgress(Math.round(statistics.anaerobicTime * 1f / totalTime * 100));
        binding.heartRateCard.dangerousBar.setProgress(Math.round(statistics.dangerousTime * 1f / totalTime * 100));

        binding.heartRateCard.warmUpBar.setProgressTintList(ColorStateList.valueOf(warmUpColor));
        binding.heartRateCard.fatBurnBar.setProgressTintList(ColorStateList.valueOf(fatBurnColor));
        binding.heartRateCard.aerobicBar.setProgressTintList(ColorStateList.valueOf(aerobicColor));
        binding.heartRateCard.anaerobicBar.setProgressTintList(ColorStateList.valueOf(anaerobicColor));
        binding.heartRateCard.dangerousBar.setProgressTintList(ColorStateList.valueOf(dangerousColor));

        binding.heartRateCard.warmUpLabel.setTextColor(warmUpColor);
        binding.heartRateCard.fatBurnLabel.setTextColor(fatBurnColor);
        binding.heartRateCard.aerobicLabel.setTextColor(aerobicColor);
        binding.heartRateCard.anaerobicLabel.setTextColor(anaerobicColor);
        binding.heartRateCard.dangerousLabel.setTextColor(dangerousColor);

        binding.heartRateCard.warmUpTime.setText(SportFormatter.formatElapsedTime(statistics.warmUpTime));
        binding.heartRateCard.fatBurnTime.setText(SportFormatter.formatElapsedTime(statistics.fatBurnTime));
        binding.heartRateCard.aerobicTime.setText(SportFormatter.formatElapsedTime(statistics.aerobicTime));
        binding.heartRateCard.anaerobicTime.setText(SportFormatter.formatElapsedTime(statistics.anaerobicTime));
        binding.heartRateCard.dangerousTime.setText(SportFormatter.formatElapsedTime(statistics.dangerousTime));

        String unit = SportUnitFormatter.unit(getResources(), imperial, SportDataType.HeartRate);

        // Each range reads "start-end" plus the heart-rate unit, with both bounds derived from the
        // user's max heart rate by HeartRateLevel.
        binding.heartRateCard.warmUpRange.setText(
                HeartRateLevel.startHeartRateOf(HeartRateLevel.WARM_UP, userHeartRate)
                        + "-" +
                        HeartRateLevel.endHeartRateOf(HeartRateLevel.WARM_UP, userHeartRate)
                        + unit
        );

        binding.heartRateCard.fatBurnRange.setText(
                HeartRateLevel.startHeartRateOf(HeartRateLevel.FAT_BURN, userHeartRate)
                        + "-" +
                        HeartRateLevel.endHeartRateOf(HeartRateLevel.FAT_BURN, userHeartRate)
                        + unit
        );

        binding.heartRateCard.aerobicRange.setText(
                HeartRateLevel.startHeartRateOf(HeartRateLevel.AEROBIC, userHeartRate)
                        + "-" +
                        HeartRateLevel.endHeartRateOf(HeartRateLevel.AEROBIC, userHeartRate)
                        + unit
        );

        binding.heartRateCard.anaerobicRange.setText(
                HeartRateLevel.startHeartRateOf(HeartRateLevel.ANAEROBIC, userHeartRate)
                        + "-" +
                        HeartRateLevel.endHeartRateOf(HeartRateLevel.ANAEROBIC, userHeartRate)
                        + unit
        );

        // The top zone has no upper bound, so it is shown as "≥" followed by its lower bound.
        binding.heartRateCard.dangerousRange.setText(
                "≥" +
                        HeartRateLevel.startHeartRateOf(HeartRateLevel.DANGEROUS, userHeartRate)
                        + unit
        );
    }

    /**
     * Draws the GPS track. Fewer than two points count as an empty track. For auto sports that
     * hides the whole card. For other sports the card shows the empty icon and text and hides the
     * map and legend.
     */
    private void updateSpeedPath(List<TrackPoint> trackPoints) {
        if (binding.gpsCard.container.getVisibility() == View.GONE) {
            return;
        }
        boolean isEmptyList = trackPoints.size() < 2;
        if (isEmptyList && sportType.isAutoSport()) {
            binding.gpsCard.container.setVisibility(View.GONE);
            return;
        }

        String unit = SportUnitFormatter.unit(getResources(), imperial, SportDataType.Speed);
        // statistics.avgSpeed was last written by updatePaceAndSpeed or by the speed calculator,
        // whichever ran before this call.
        String format = String.format(Locale.US, statistics.avgSpeed > 10.0f ? "%.1f" : "%.2f", statistics.avgSpeed);
        binding.gpsCard.speedText.setText(isEmptyList ? getString(ResourceIdsMain.noTrackFormat, unit) : getString(ResourceIdsMain.avgSpeedFormat, format, unit));

        if (isEmptyList) {
            binding.gpsCard.emptyImage.setVisibility(View.VISIBLE);
            binding.gpsCard.emptyImage.setImageDrawable(SportFormatter.createRoundedIcon(requireContext()));
            binding.gpsCard.emptyText.setVisibility(View.VISIBLE);
            binding.gpsCard.mapContainer.setVisibility(View.GONE);
            binding.gpsCard.trackLegend.setVisibility(View.GONE);
            return;
        }
        // The track legend is shown only for sports that do not use the heat-map style.
        if (sportType.supportHeatMap()) {
            binding.gpsCard.trackLegend.setVisibility(View.GONE);
        } else {
            binding.gpsCard.trackLegend.setVisibility(View.VISIBLE);
        }
        if (mapPresenter != null) {
            List<TrackPoint> path;
            // Only when MapServiceLocator.debugEnabled is set do the points go through the
            // coordinate conversion below. Otherwise the raw points go to the map.
            if (MapServiceLocator.debugEnabled) {
                path = convertToMarsPath(trackPoints);
            } else {
                path = trackPoints;
            }
            mapPresenter.showPath(path);
        }

    }

    /**
     * Converts each point with GeoUtil.convertGPSToMarsGeo, but only when the first, middle and
     * last points all pass ChinaRegionChecker.isInChina. With fewer than three points, or when any
     * sample fails, the original list is returned unchanged.
     */
    private List<TrackPoint> convertToMarsPath(List<TrackPoint> trackPoints) {
        if (trackPoints.isEmpty() || trackPoints.size() < 3) {
            return trackPoints;
        }
        // 采样 过滤非中国境内数据 boundary
        TrackPoint startPoint = trackPoints.get(0);
        TrackPoint endPoint = trackPoints.get(trackPoints.size() - 1);
        TrackPoint midPoint = trackPoints.get(trackPoints.size() / 2);
        // Note the argument order: longitude first, then latitude.
        if (!ChinaRegionChecker.isInChina(startPoint.longitude, startPoint.latitude)) {
            return trackPoints;
        }
        if (!ChinaRegionChecker.isInChina(endPoint.longitude, endPoint.latitude)) {
            return trackPoints;
        }
        if (!ChinaRegionChecker.isInChina(midPoint.longitude, midPoint.latitude)) {
            return trackPoints;
        }
        List<TrackPoint> result = new ArrayList<>(trackPoints.size());
        for (TrackPoint point : trackPoints) {
            GeoPoint gpsPoint = new GeoPoint();
            gpsPoint.setLat(point.latitude);
            gpsPoint.setLng(point.longitude);
            GeoPoint marsPoint = GeoUtil.convertGPSToMarsGeo(gpsPoint);
            // A new TrackPoint keeps every field except latitude and longitude, which are replaced
            // by the converted values. The input list is never modified.
            result.add(new TrackPoint(
                point.timestamp,
                    marsPoint.getLat(),
                    marsPoint.getLng(),
                    point.altitude,
                    point.speed,
                    point.accuracy,
                    point.bearing
            ));
        }
        return result;
    }

    private void onStrideFreq(LoadState state, List<StrideFreqPoint> frequency) {
        updateStrideFreq(frequency);
    }

    private void onStride(LoadState state, List<StridePoint> stride) {
        updateStride(stride);
    }

    /**
     * Returns if the card is hidden. Otherwise it fills stride-frequency avg and max in statistics
     * and draws the chart. The chart's unit comes from the Steps data type, and the labels use the
     * strideFreqUnit string.
     */
    private void updateStrideFreq(List<StrideFreqPoint> frequency) {
        if (binding.strideFreqCard.container.getVisibility() == View.GONE) {
            return;
        }
        SportStatsCalculator.calculateStrideFreq(frequency, this.statistics);

        binding.strideFreqCard.chart.setDrawMaxPoint(true);
        binding.strideFreqCard.chart.setData(
                StrideViewNew.GraphType.StrideFreq,
                startTime, statistics.maxStrideFreq,
                SportUnitFormatter.unit(
                        requireContext().getResources(),
                        imperial, SportDataType.Steps),
                frequency
        );

        String unit = requireContext().getString(ResourceIdsMain.strideFreqUnit);

        binding.strideFreqCard.avgValue.setText(SportUnitFormatter.format(SportDataType.StrideFreq, statistics.avgStrideFreq, imperial));
        binding.strideFreqCard.avgUnit.setText(unit);

        binding.strideFreqCard.maxValue.setText(SportUnitFormatter.format(SportDataType.StrideFreq, statistics.maxStrideFreq, imperial));
        binding.strideFreqCard.maxUnit.setText(unit);
    }

    /**
     * Returns if the card is hidden. Otherwise it fills stride avg and max in statistics and draws
     * the chart. The chart and labels take their distance unit text from DistanceUnits for the
     * current unit setting.
     */
    private void updateStride(List<StridePoint> strides) {
        if (binding.strideCard.container.getVisibility() == View.GONE) {
            return;
        }
        SportStatsCalculator.calculateStride(strides, this.statistics);

        binding.strideCard.chart.setData(
                StrideViewNew.GraphType.Stride,
                startTime, statistics.maxStride, DistanceUnits.unitLabel(this.getContext(), this.imperial),
                strides
        );

        binding.strideCard.avgValue.setText(SportUnitFormatter.format(SportDataType.Stride, statistics.avgStride, imperial));
        binding.strideCard.avgUnit.setText(DistanceUnits.unitText(this.getContext(), this.imperial));

        binding.strideCard.maxValue.setText(SportUnitFormatter.format(SportDataType.Stride, statistics.maxStride, imperial));
        binding.strideCard.maxUnit.setText(DistanceUnits.unitText(this.getContext(), this.imperial));
    }

    /**
     * Shows cumulative ascent and descent from the summary. If both are zero or below, the card is
     * hidden for the rest of the screen's life.
     */
    private void updateElevation(SportSummary summary) {
        if (binding.elevationCard.container.getVisibility() == View.GONE) {
            return;
        }
        float cumulativeUp = summary.elevationUp;
        float cumulativeDown = summary.elevationDown;
        if ( cumulativeUp <= 0 && cumulativeDown <= 0 ) {
            binding.elevationCard.container.setVisibility(View.GONE);
            return;
        }
        binding.elevationCard.upValue.setText(SportUnitFormatter.format(SportDataType.CumulativeUp, cumulativeUp, imperial));
        binding.elevationCard.downValue.setText(SportUnitFormatter.format(SportDataType.CumulativeDown, cumulativeDown, imperial));

        binding.elevationCard.upUnit.setText(SportUnitFormatter.unit(requireContext().getResources(), imperial, SportDataType.CumulativeUp));
        binding.elevationCard.downUnit.setText(SportUnitFormatter.unit(requireContext().getResources(), imperial, SportDataType.CumulativeUp));
    }

    /**
     * An aiScore of -1 hides the card. Once hidden, by this or by setupVisibility, later calls
     * return early. Otherwise the card is made visible and filled with the score, its unit and a
     * level text from SportFormatter.aiScoreLevel.
     */
    private void updateAiScore(SportSummary data) {
        if (data.aiScore == -1) {
            binding.aiScoreCard.container.setVisibility(View.GONE);
        }
        if (binding.aiScoreCard.container.getVisibility() == View.GONE) {
            return;
        }
        binding.aiScoreCard.container.setVisibility(View.VISIBLE);
        String value1 = SportUnitFormatter.format(SportDataType.AiScore, data.aiScore, false);
        String unit = getString(ResourceIdsMain.aiScoreUnit);

        binding.aiScoreCard.value.setText(value1);
        binding.aiScoreCard.unit.setText(unit);
        binding.aiScoreCard.level.setText(SportFormatter.aiScoreLevel(data.aiScore));


    }

    /**
     * Shows recovery time only for sport types that support it. The time is parsed from the
     * summary's extras string. A non-positive value hides the card. Otherwise the card shows hours
     * and minutes and the clock time when recovery ends.
     */
    private void updateRecovery(SportSummary summary) {
        if (binding.recoveryCard.container.getVisibility() == View.GONE) {
            return;
        }
        if (summary.sportType.isSupportRecoveryTime()) {
            RecoveryInfo recoveryInfo = RecoveryInfo.parse(summary.extras);
            long recoveryMs = recoveryInfo.recoveryMs;
            if (recoveryMs <= 0L) {
                binding.recoveryCard.container.setVisibility(View.GONE);
            } else {
                // Example: 5400000 ms gives 1 hour with a remainder of 1800000 ms, so 30 minutes.
                // Below one hour, the hours views are hidden and only whole minutes are shown, so
                // 1800000 ms shows 30.
                int hours = (int) recoveryMs / 3600000;
                if (hours > 0) {
                    int minutes = (int) (recoveryMs % 3600000L / 60000L);
                    binding.recoveryCard.hoursValue.setText(String.valueOf(hours));
                    binding.recoveryCard.minutesValue.setText(String.valueOf(minutes));
                } else {
                    int minutes = (int) recoveryMs / 60000;
                    binding.recoveryCard.hoursValue.setVisibility(View.GONE);
                    binding.recoveryCard.hoursUnit.setVisibility(View.GONE);
                    binding.recoveryCard.minutesValue.setText(String.valueOf(minutes));
                }
                // time at which the recovery is complete
                long recoveredAt = summary.endTime + recoveryInfo.recoveryMs;
                Format format = DateFormatUtils.formatter("HH:mm");
                String date = DateFormatUtils.format("yyyyMMdd", recoveredAt);
                String time = format.format(Long.valueOf(recoveredAt));
                binding.recoveryCard.endText.setText(getString(ResourceIdsMain.recoveryEndFormat, date, time));
                // The listener is attached only when the card has a recovery time to explain.
                binding.recoveryCard.infoButton.setOnClickListener(this);
            }
        }
    }

    /**
     * Fills the trip count and pool length on the swim card. The stroke list and lap table are
     * filled by their own streams.
     */
    private void updateSwimSummary(SportSummary data) {
        if (binding.swimCard.container.getVisibility() == View.GONE) {
            return;
        }
        binding.swimCard.tripsValue.setText(SportUnitFormatter.format(SportDataType.SwimTrips, data.swimTrips, imperial));
        binding.swimCard.poolLengthValue.setText(SportUnitFormatter.format(SportDataType.SwimPoolLength, data.poolLength, imperial));
    }

    /**
     * Parses the HIIT segments from the summary extras. A null or empty result hides the card.
     * Otherwise it sets the Group summary item and lists the merged segments.
     */
    private void updateHiit(String hiit) {
        if (binding.hiitCard.container.getVisibility() == View.GONE) {
            return;
        }
        List<SportSummaryItem> hiitItems = SportSummaryItem.parse(hiit);
        if (hiitItems == null || hiitItems.isEmpty()) {
            binding.hiitCard.container.setVisibility(View.GONE);
            return;
        }

        // The count starts at 1 and adds one per GroupRest segment, so rests are read as
        // separators between groups. Example: two GroupRest segments give 3 groups.
        int groupCount = 1;
        for (SportSummaryItem item : hiitItems) {
            if (item.segmentType == SportType.GroupRest) {
                groupCount++;
            }
        }
        SportFormatter.updateItemValue(summaryAdapter, SportDataType.Group, groupCount, imperial);

        SportDetailHiitSegmentAdapter segmentAdapter = new SportDetailHiitSegmentAdapter(LayoutResources2.itemHiitSegment, SportFormatter.mergeSummaryItems(hiitItems));
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        SportDividerDecoration decoration = new SportDividerDecoration(requireActivity(), LinearLayoutManager.VERTICAL);
        Drawable drawable = ContextCompat.getDrawable(requireContext(), DrawableResources.listDivider);
        Objects.requireNonNull(drawable);
        decoration.setDrawable(drawable);
        // The divider is added only the first time. A new summary replaces the adapter and layout
        // manager but does not stack dividers.
        if (binding.hiitCard.list.getItemDecorationCount() == 0) {
            binding.hiitCard.list.addItemDecoration(decoration);
        }
        binding.hiitCard.list.setLayoutManager(layoutManager);
        binding.hiitCard.list.setAdapter(segmentAdapter);
    }

    private void onSwimStrokes(LoadState state, List<SwimStroke> swimStrokes) {
        updateSwimStrokes(swimStrokes);
    }

    /**
     * Lists swim strokes in a two-column grid. An empty list hides only the stroke list, not the
     * swim card.
     */
    private void updateSwimStrokes(List<SwimStroke> data) {
        if (data.isEmpty()) {
            binding.swimCard.strokeList.setVisibility(View.GONE);
            return;
        }

        List<SwimStroke> temp = new ArrayList<>();
        // When there are two or more strokes, those with the same strokeType are merged. Example:
        // type 1 with 10 strokes and type 1 with 5 become one entry with 15. The first stroke
        // object of each type is changed in place, so its count in the incoming list changes too.
        if (data.size() > 1) {
            // merge strokes of the same type
            Map<Integer, SwimStroke> map = new HashMap<>();
            for (SwimStroke stroke : data) {
                if (!map.containsKey(stroke.strokeType)) {
                    map.put(stroke.strokeType, stroke);
                } else {
                    SwimStroke temp2 = map.get(stroke.strokeType);
                    temp2.count += stroke.count;
                }
            }

            // HashMap key order is unspecified, so the merged strokes may come out in any order.
            for (Integer type : map.keySet()) {
                temp.add(map.get(type));
            }
        } else {
            temp.addAll(data);
        }

        final SportDetailSwimmingStrokeAdapter adapter = new SportDetailSwimmingStrokeAdapter(
                LayoutResources2.itemSwimStroke, temp, imperial, this
        );
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        binding.swimCard.strokeList.setLayoutManager(manager);
        binding.swimCard.strokeList.setAdapter(adapter);
    }

    private void onSwimLaps(LoadState state, List<LapStat> lapStats) {
        updateSwimLaps(lapStats);
    }

    /**
     * An empty list hides only the lap table. Otherwise it sets the SwimPace summary item from the
     * laps and rebuilds the table rows.
     */
    private void updateSwimLaps(List<LapStat> data) {
        if (data.isEmpty()) {
            binding.swimCard.lapTable.setVisibility(View.GONE);
            return;
        }
        float avgPace = SportViewUtils.averageSwimPace(data);
        SportFormatter.updateItemValue(summaryAdapter, SportDataType.SwimPace, avgPace, imperial);

        LayoutInflater inflater = LayoutInflater.from(requireActivity());
        ViewGroup parent = binding.swimCard.lapTable;

        // The first two children of the lap table are kept. Everything from index 2 on is removed,
        // but only when more than two children exist. One new row per LapStat is then appended.
        if (parent.getChildCount() > 2) {
            // Example: with five children, the two kept are followed by three that are removed, so
            // rows from an earlier emission do not pile up.
            parent.removeViews(2, parent.getChildCount() - 2);
        }
        for (LapStat item : data) {
            View root = inflater.inflate(LayoutResources2.itemSwimLap, parent, false);
            root = fillLapRow(root, item);
            parent.addView(root);
        }
    }

    private void onLaps(LoadState state, List<LapSplit> lapSplits) {
        updateLaps(lapSplits);
    }

    /**
     * Returns if the card is hidden and hides it for an empty list. Otherwise it titles the card
     * with the distance unit and lists one row per split.
     */
    private void updateLaps(List<LapSplit> data) {
        if (binding.lapCard.container.getVisibility() == View.GONE) {
            return;
        }
        if (data.isEmpty()) {
            binding.lapCard.container.setVisibility(View.GONE);
            return;
        }

        String unit = SportUnitFormatter.unit(getResources(), imperial, SportDataType.Distance);
        binding.lapCard.title.setText(getString(ResourceIdsMain.lapTitleFormat, unit));

        SportDetailLapAdapter lapAdapter = new SportDetailLapAdapter(LayoutResources2.itemLap, data, imperial);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        SportDividerDecoration itemDecoration = new SportDividerDecoration(
                requireActivity(), LinearLayoutManager.VERTICAL
        );
        Drawable drawable = ContextCompat.getDrawable(requireContext(), DrawableResources.listDivider);
        Objects.requireNonNull(drawable);
        itemDecoration.setDrawable(drawable);
        // As with the HIIT list, the divider is added only once, however often splits arrive.
        if (binding.lapCard.list.getItemDecorationCount() == 0) {
            binding.lapCard.list.addItemDecoration(itemDecoration);
        }
        binding.lapCard.list.setLayoutManager(layoutManager);
        binding.lapCard.list.setAdapter(lapAdapter);
    }

    /**
     * Fills one inflated swim-lap row and returns the same view. The "%d" formats require
     * integer-typed index, distance, heart rate and calorie fields, or String.format throws.
     */
    private View fillLapRow(View root, LapStat item) {
        TextView index = root.findViewById(IdResources2.lapIndex);
        TextView distance = root.findViewById(IdResources2.lapDistance);
        TextView pace = root.findViewById(IdResources2.lapPace);
        TextView heartRate = root.findViewById(IdResources2.lapHeartRate);
        TextView calorie = root.findViewById(IdResources2.lapCalorie);

        index.setText(String.format("%d", item.index));
        distance.setText(String.format("%d", item.distance));
        pace.setText(SportUnitFormatter.format(SportDataType.SwimPace, item.pace, imperial));
        heartRate.setText(String.format("%d", item.heartRate));
        calorie.setText(String.format("%d", item.calorie));
        return root;
    }

    /**
     * Fills the pace card. The average is paceValue from the summary, and the fastest pace is
     * derived from the pace stats. With no points, the labels still show but the chart is hidden.
     */
    private void updatePace(List<PacePoint> points) {
        if (binding.paceCard.container.getVisibility() == View.GONE) {
            return;
        }

        SportStatsCalculator.calculatePace(points, statistics);
        // Converts fastestPaceSpeed with a factor of 60/1000. Example: 5000 gives 5000 * 60 / 1000
        // = 300.
        float maxPace = statistics.fastestPaceSpeed * 60f / 1000f;

        binding.paceCard.avgValue.setText(SportUnitFormatter.format(SportDataType.Pace, paceValue, imperial));
        binding.paceCard.avgUnit.setText(SportUnitFormatter.unit(requireContext().getResources(), imperial, SportDataType.Pace));

        binding.paceCard.maxValue.setText(SportUnitFormatter.format(SportDataType.Pace, maxPace, imperial));
        binding.paceCard.maxUnit.setText(SportUnitFormatter.unit(requireContext().getResources(), imperial, SportDataType.MaxPace));

        // 空数据的时候需要屏蔽图表显示
        if (SportViewUtils.isEmptyList(points)) {
            binding.paceCard.chart.setVisibility(View.GONE);
        } else {
            String distanceUnit = SportUnitFormatter.unit(requireContext().getResources(), imperial, SportDataType.Distance);
            binding.paceCard.chart.setData(points, statistics.paceChartLimit, distanceUnit);
        }
    }

    /**
     * Shows the summary's distance on the GPS card, but only while that card is visible.
     */
    private void updateDistance(SportSummary summary) {
        //需要判断轨迹的显示状态，轨迹显示了才显示这个布局
        if (binding.gpsCard.container.getVisibility() == View.GONE) {
            return;
        }

        binding.gpsCard.distanceValue.setText(SportUnitFormatter.format(SportDataType.Distance, summary.distance, imperial));
        binding.gpsCard.distanceUnit.setText(SportUnitFormatter.unit(requireContext().getResources(), imperial, SportDataType.Distance));

    }

    private void onPace(LoadState state, List<PacePoint> pacePoints) {
        updatePace(pacePoints);
    }

    private void onSpeed(LoadState state, List<SpeedPoint> speedPoints) {
        updateSpeed(speedPoints);
    }

    private void onSpeedPath(LoadState state, List<TrackPoint> trackPoints) {
        updateSpeedPath(trackPoints);
    }

    private void onTraining(LoadState state, List<UiTrain> data) {
        updateTraining(data);
    }

    /**
     * A true result sets activity result code 101, finishes the activity and shows a toast. False
     * or any other value does nothing.
     */
    private void onSaveResult(LoadState state, Boolean data) {
        if (data) {
            requireActivity().setResult(101);
            requireActivity().finish();
            Toast.makeText(getActivity(), ResourceIdsMain.resultToast, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns if the card is hidden. Otherwise it titles the card with a count of half the sets,
     * rounded up, and charts the sets against trainingMinutes. Example: 5 sets give 5/2 = 2 plus 1
     * for the odd one, so 3. Four sets give 2. A null or empty list shows the empty title and a
     * count of 0.
     */
    private void updateTraining(List<UiTrain> sets) {
        if (binding.trainingCard.container.getVisibility() == View.GONE) {
            return;
        }
        boolean emptyList = SportViewUtils.isEmptyList(sets);
        int trainCount = 0;
        if (!emptyList) {
            int setCount = sets.size();
            boolean odd = setCount % 2 != 0;
            trainCount = setCount / 2;
            if (odd) {
                trainCount += 1;
            }
        }
        // The format receives trainCount twice, once for each placeholder in that string.
        binding.trainingCard.title.setText(emptyList ? getString(ResourceIdsMain.trainingEmpty) : getString(ResourceIdsMain.trainingCountFormat, trainCount, trainCount));
        binding.trainingCard.chart.setData(sets, trainingMinutes);

    }

    /**
     * Only the positive button reaches the presenter through confirmExit. Cancel just closes the
     * dialog.
     */
    private void showExitDialog() {
        new MaterialAlertDialogBuilder(getActivity())
                .setMessage(getString(ResourceIdsMain.exitDialogMessage))
                .setPositiveButton(ResourceIdsMain.confirm, (dialog, which) -> {
                    onExitConfirmed(dialog, which);
                })
                .setNegativeButton(ResourceIdsMain.cancel, (dialog, which) -> {
                    onExitCancelled(dialog, which);
                })
                .create()
                .show();
    }

    private void onExitConfirmed(DialogInterface dialog, int which) {
        presenter.confirmExit();
    }

    private static void onExitCancelled(DialogInterface dialog, int which) {
    }

    /**
     * Builds a fixed-layout dialog for one of four detail ids, each with its own title, subtitle,
     * content, icon and highlight colour. It stores the dialog in the dialog field, so the close
     * button and onDestroy can dismiss it. setCancelable(false) means back and outside taps do not
     * close it; only the close button does.
     */
    private void showInfoDialog(int viewId) {

        dialog = new Dialog(requireActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(LayoutResources2.dialogDetailInfo);
        dialog.getWindow().setBackgroundDrawableResource(DrawableResources.dialogBackground);
        dialog.setCancelable(false);
        Resources resources = getResources();
        String title = null;
        String desc = null;
        String text1 = null;
        int drawableId = 0;

        int targetColor = 0;
        if (viewId == IdResources2.detailInfoFirst) {
            targetColor = ContextCompat.getColor(requireContext(), ResColors.detailInfoFirstHighlight);
            title = resources.getString(ResourceIdsMain.detailInfoFirstTitle);
            desc = resources.getString(ResourceIdsMain.detailInfoFirstSubtitle);
            text1 = resources.getString(ResourceIdsMain.detailInfoFirstContent);
            drawableId = DrawableResources.detailInfoFirstIcon;
        } else if (viewId == IdResources2.detailInfoSecond) {
            targetColor = ContextCompat.getColor(requireContext(), ResColors.detailInfoSecondHighlight);
            title = resources.getString(ResourceIdsMain.detailInfoSecondTitle);
            desc = resources.getString(ResourceIdsMain.detailInfoSecondSubtitle);
            text1 = resources.getString(ResourceIdsMain.detailInfoSecondContent);
            drawableId = DrawableResources.detailInfoSecondIcon;
        } else if (viewId == IdResources2.detailInfoThird) {
            targetColor = ContextCompat.getColor(requireContext(), ResColors.detailInfoThirdHighlight);
            title = resources.getString(ResourceIdsMain.detailInfoThirdTitle);
            desc = resources.getString(ResourceIdsMain.detailInfoThirdSubtitle);
            text1 = resources.getString(ResourceIdsMain.detailInfoThirdContent);
            drawableId = DrawableResources.detailInfoThirdIcon;
        } else if (viewId == IdResources2.detailInfoFourth) {
            targetColor = ContextCompat.getColor(requireContext(), ResColors.detailInfoThirdHighlight);
            title = resources.getString(ResourceIdsMain.detailInfoFourthTitle);
            desc = resources.getString(ResourceIdsMain.detailInfoFourthSubtitle);
            text1 = resources.getString(ResourceIdsMain.detailInfoFourthContent);
            drawableId = DrawableResources.detailInfoFourthIcon;
        }

        // highlight every occurrence of the keyword
        SpannableString text = new SpannableString(text1);
        String keyWorld = resources.getString(ResourceIdsMain.detailInfoKeyword);
        int textLength = keyWorld.length();
        // Searching resumes just past each match, so matches never overlap. Example: with keyword
        // "key" in "a key b key", spans cover 2 to 5 and 8 to 11.
        int indexKey = text1.indexOf(keyWorld);
        while (indexKey >= 0) {
            ForegroundColorSpan span = new ForegroundColorSpan(targetColor);
            text.setSpan(
                    span,
                    indexKey,
                    indexKey + textLength,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE
            );

            indexKey = text1.indexOf(keyWorld, indexKey + textLength);
        }

        ((ImageView) dialog.findViewById(IdResources2.dialogIcon)).setImageResource(drawableId);
        ((TextView) dialog.findViewById(IdResources2.dialogTitle)).setText(title);
        ((TextView) dialog.findViewById(IdResources2.dialogSubtitle)).setText(desc);
        ((TextView) dialog.findViewById(IdResources2.dialogContent)).setText(text);

        // The close button uses this fragment as its listener, and onClick dismisses the current
        // dialog.
        dialog.findViewById(IdResources2.dialogClose).setOnClickListener(this);
        dialog.show();
    }

    /**
     * Like showInfoDialog, but with a title and a content string built from a format string and
     * its argument strings. The result is parsed as HTML before it is shown.
     */
    private void showTipDialog(int viewId) {
        dialog = new Dialog(requireActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(LayoutResources2.dialogTipInfo);
        dialog.getWindow().setBackgroundDrawableResource(DrawableResources.dialogBackground);
        dialog.setCancelable(false);
        Resources resources = getResources();
        String title = null;
        String desc = null;

        if (viewId == IdResources2.tipInfoFirst) {
            title = resources.getString(ResourceIdsMain.tipInfoFirstTitle);
            desc = getString(
                    ResourceIdsMain.tipInfoFirstContent,
                    getString(ResourceIdsMain.tipInfoFirstArg1),
                    getString(ResourceIdsMain.tipInfoFirstArg2),
                    getString(ResourceIdsMain.tipInfoFirstArg3),
                    getString(ResourceIdsMain.tipInfoFirstArg4),
                    getString(ResourceIdsMain.tipInfoFirstArg5),
                    getString(ResourceIdsMain.tipInfoFirstArg6),
                    getString(ResourceIdsMain.tipInfoFirstArg7),
                    getString(ResourceIdsMain.tipInfoFirstArg8)
            );
        } else if (viewId == IdResources2.tipInfoSecond) {
            title = resources.getString(ResourceIdsMain.tipInfoSecondTitle);
            desc = getString(
                    ResourceIdsMain.tipInfoSecondContent,
                    getString(ResourceIdsMain.tipInfoSecondArg1),
                    getString(ResourceIdsMain.tipInfoSecondArg2),
                    getString(ResourceIdsMain.tipInfoSecondArg3),
                    getString(ResourceIdsMain.tipInfoSecondArg4)
            );
        } else if (viewId == IdResources2.tipInfoThird) {
            title = resources.getString(ResourceIdsMain.tipInfoThirdTitle);
            desc = getString(
                    ResourceIdsMain.tipInfoThirdContent,
                    getString(ResourceIdsMain.tipInfoThirdArg1),
                    getString(ResourceIdsMain.tipInfoThirdArg2),
                    getString(ResourceIdsMain.tipInfoThirdArg3),
                    getString(ResourceIdsMain.tipInfoThirdArg4)
            );
        }
        ((TextView) dialog.findViewById(IdResources2.dialogTitle)).setText(title);
        ((TextView) dialog.findViewById(IdResources2.dialogContent)).setText(Html.fromHtml(desc));
        dialog.findViewById(IdResources2.dialogClose).setOnClickListener(this);
        dialog.show();
    }

    /**
     * Routes every registered click by view id. The plain info ids open the matching detail
     * dialog, tip ids open tip dialogs, and the close id dismisses the current dialog.
     * inactiveButton is ignored, and unknown ids do nothing.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == IdResources2.plainInfoFirst) {
            showInfoDialog(IdResources2.detailInfoFirst);
        } else if (id == IdResources2.plainInfoSecond) {
            showInfoDialog(IdResources2.detailInfoSecond);
        } else if (id == IdResources2.plainInfoThird) {
            showInfoDialog(IdResources2.detailInfoThird);
        } else if (id == IdResources2.tipInfoFirst) {
            showTipDialog(IdResources2.tipInfoFirst);
        } else if (id == IdResources2.tipInfoSecond) {
            showTipDialog(IdResources2.tipInfoSecond);
        } else if (id == IdResources2.tipInfoThird) {
            showTipDialog(IdResources2.tipInfoThird);
        } else if (id == IdResources2.dialogClose) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }

        } else if (id == IdResources2.inactiveButton) {
            // no action
        } else if (id == IdResources2.detailInfoFirst) {
            showInfoDialog(IdResources2.detailInfoFirst);
        } else if (id == IdResources2.detailInfoSecond) {
            showInfoDialog(IdResources2.detailInfoSecond);
        } else if (id == IdResources2.detailInfoThird) {
            showInfoDialog(IdResources2.detailInfoThird);
        }else if (id == IdResources2.detailInfoFourth) {
            showInfoDialog(IdResources2.detailInfoFourth);
        }
    }

    /**
     * Sets each card's starting visibility from the sport type. The update methods check this
     * later and skip hidden cards, so a card hidden here is never filled. It also wires the info
     * buttons to onClick.
     */
    private void setupVisibility() {
        binding.recoveryCard.container.setVisibility(SportGraphVisibility.of(sportType, SportPropertyUtils.SportGraphProperty.RecoveryTime).visibility);
        binding.swimCard.container.setVisibility(SportGraphVisibility.of(sportType, SportPropertyUtils.SportGraphProperty.Swimming).visibility);
        binding.aiScoreCard.container.setVisibility(SportGraphVisibility.of(sportType, SportPropertyUtils.SportGraphProperty.AiSport).visibility);
        binding.elevationCard.container.setVisibility(SportGraphVisibility.of(sportType, SportPropertyUtils.SportGraphProperty.Elevation).visibility);
        binding.hiitCard.container.setVisibility(SportGraphVisibility.of(sportType, SportPropertyUtils.SportGraphProperty.Hiit).visibility);
        binding.heartRateCard.container.setVisibility(SportGraphVisibility.of(sportType, SportPropertyUtils.SportGraphProperty.Heart).visibility);
        binding.speedCard.container.setVisibility(SportGraphVisibility.of(sportType, SportPropertyUtils.SportGraphProperty.Speed).visibility);
        binding.paceCard.container.setVisibility(SportGraphVisibility.of(sportType, SportPropertyUtils.SportGraphProperty.Pace).visibility);
        binding.strideFreqCard.container.setVisibility(SportGraphVisibility.of(sportType, SportPropertyUtils.SportGraphProperty.StrideFreq).visibility);
        binding.strideCard.container.setVisibility(SportGraphVisibility.of(sportType, SportPropertyUtils.SportGraphProperty.Stride).visibility);
        binding.lapCard.container.setVisibility(SportGraphVisibility.of(sportType, SportPropertyUtils.SportGraphProperty.Lap).visibility);
        binding.gpsCard.container.setVisibility(SportGraphVisibility.of(sportType, SportPropertyUtils.SportGraphProperty.GpsPath).visibility);
        binding.trainingCard.container.setVisibility(SportGraphVisibility.of(sportType, SportPropertyUtils.SportGraphProperty.Training).visibility);

        binding.heartRateCard.infoButton.setOnClickListener(this);
        binding.paceCard.infoButton.setOnClickListener(this);
        binding.swimCard.strokeInfoButton.setOnClickListener(this);
        binding.swimCard.lapInfoButton.setOnClickListener(this);
        // For heat-map sports the track button loses its drawables, shows the heat-map label and
        // gets no click listener. For other sports it is clickable.
        if (sportType.supportHeatMap()) {
            binding.gpsCard.trackButton.setCompoundDrawables(null, null, null, null);
            binding.gpsCard.trackButton.setText(ResourceIdsMain.heatMapTrack);
        } else {
            binding.gpsCard.trackButton.setOnClickListener(this);
        }
    }

}
