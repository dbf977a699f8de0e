/*
 * Shows the details of one recorded sport session. createPresenter reads the session id and type
 * from the fragment arguments and builds a SportDetailPresenter. bindPresenter then subscribes one
 * update method per presenter stream: summary, heart rate, training, speed and route, plus pace
 * and lap streams for swimming. Each callback writes into the views found in onCreateView, and
 * several share state through fields: updateSportData sets intervalMinutes, distanceValue and
 * avgHeartRate, which the chart, route and heart-rate callbacks read, while sportStats collects
 * derived heart-rate and speed figures. Clicks on the header buttons, info icons and dialog close
 * buttons all go through onClick, and the route tracker follows the fragment's pause, resume and
 * destroy.
 */
package app.health.sport;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.torsazo.companion.base.settings.AppSettings;
import com.torsazo.fitness.core.data.pojo.SportDataType;
import com.torsazo.health.common.data.pojo.SportType;
import com.torsazo.health.common.data.pojo.UserProfile;
import com.torsazo.health.companion.sport.view.HeartRateView;
import com.torsazo.health.companion.sport.view.PercentView;
import com.torsazo.health.companion.sport.view.TrainingView;
import com.torsazo.health.companion.system.CompanionSystem;
import com.torsazo.wear.util.UnitsUtility;

import app.companion2.SportsRouter;
import app.resources.IdResources2;
import app.resources.LayoutResources2;
import app.resources.ResColors;
import app.resources.ResourceIdsMain;
import app.resources.ResourceIdsR;
import app.throttle.ThrottledClickListener;

import mvp.BasePresenter;
import mvp.BaseSportFragment;
import mvp.Bindings;
import mvp.SportPresenterView;
import mvp.LoadState;
import mvp.SubscriptionList;

import java.util.ArrayList;
import java.util.List;

import map.MapContainer;

import sport.ui.SportViewUtils;
import sport.ui.TextLabel;

import sportdata.SportStats;

import route.RouteTracker;

import sportdetail.SportDetailPresenter;

import sportdata.SportSummary;
import heartrate.HeartRatePoint;
import metrics.SportTextFormatter;
import metrics.SportStatsCalculator;
import metrics.SummaryMetrics;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public class SportDetailFragment extends BaseSportFragment implements SportPresenterView<SportDetailPresenter>,
        View.OnClickListener {
    /**
     * Holds every live binding so bindPresenter can drop the old ones before adding new ones.
     */
    private SubscriptionList subscriptions = new SubscriptionList();

    /**
     * Set by bindPresenter and called by endSportAndDismiss when the user confirms ending the
     * session.
     */
    private SportDetailPresenter presenter;

    private View shareButton;
    private RelativeLayout noValueLayout;
    private SwipeRefreshLayout swipeRefresh;

    private TextView headerTitleView;
    private TextView headerSubtitleView;
    // distance section
    private TextView distanceView;
    private TextView distanceUnitView;
    private TextView labelView;
    /**
     * Distance from the last summary, kept so updateRouteInfo can format the route distance when
     * the route arrives in a separate emission.
     */
    private int distanceValue;
    private TextView durationView;
    private TextView calorieView;
    private View endButton;


    // band section
    private TextView labelOneView;
    private TextView heartRateValueView;
    private TextView tripsView;

    private PercentView percentView;

    private TextView lowZoneTextView;
    private TextView highZoneTextView;
    private ImageView infoIcon;
    private RelativeLayout heartRateZoneView;
    private HeartRateView heartRateView;
    private TextView avgHeartRateView;
    private ImageView noValueIcon;

    private TrainingView trainingView;
    private TextView countView;

    private TextView primaryValueView;
    private TextView secondaryView;
    private TextView tertiaryView;

    // heart rate manager
    private int avgHeartRate;

    // gps tracker
    private MapContainer mapContainer;
    private ViewGroup mapContainerView;
    private RelativeLayout routeLayout;
    private ImageView routeIcon;
    private TextView routeTitleView;
    private TextView routeDistanceView;
    private View routeDetailView;
    private TextView speedSummaryView;
    private RouteTracker routeTracker;

    // speed
    private TextView speedView;
    private TextView speedUnitView;
    private TextView titleView;

    // extra layout
    private RelativeLayout extraLayout;

    // data
    private String sportId;
    private SportType sportType;
    /**
     * Computed from sportType in createPresenter; when true, the summary value views are hidden
     * and updateSpeedLabels writes nothing.
     */
    private boolean bandActivity;
    private boolean imperial;
    /**
     * Derived from the host profile birthday in createPresenter and passed to heart-rate
     * processing and the heart-rate chart.
     */
    private int age;
    private float pace;
    /**
     * Chart time interval computed in updateSportData; it stays 0 until the first summary arrives,
     * so charts drawn before that receive 0.
     */
    private int intervalMinutes;
    /**
     * Results shared across callbacks: processHeartRate fills the chart bounds, extremes and zone
     * counts, while updateSportData and updateSpeedText both write avgSpeed.
     */
    private SportStats sportStats = new SportStats();

    /**
     * Shared by the info and tips dialogs; each open replaces it, and the dialog_close branch of
     * onClick and onDestroy dismiss whichever one is current.
     */
    private Dialog infoDialog;
    /**
     * Built once on first use and reused for later taps.
     */
    private Dialog endSportDialog;

    public SportDetailFragment() {
    }

    /**
     * Averages the swim pace points and shows the result in speedView; it reads the unit setting
     * from AppSettings each time rather than using the cached imperial flag, which createPresenter
     * derived the same way.
     */
    private void setSwimPaceText(LoadState loadState, List speedPointList) {
        float avgPace = SportViewUtils.averagePace(speedPointList);
        speedView.setText(SportTextFormatter.formatValue(SportDataType.SwimPace, avgPace, !AppSettings.isUnitMetric(requireContext())));
    }

    /**
     * Receives swim lap emissions and leaves every view unchanged.
     */
    private static void ignoreSwimUpdate(final LoadState loadState, final List speedPointList) {
        // don't update speed point level
    }

    @Override
    public void bindPresenter(SportDetailPresenter presenter) {
        this.presenter = presenter;

        // Clearing first drops the bindings of any earlier presenter, so rebinding never leaves
        // two callbacks writing the same views; a null presenter just ends all updates.
        subscriptions.clear();

        if (presenter != null) {
            // refreshEvents only stops the spinner started in onCreateView; the contents of each
            // event are ignored.
            subscriptions.addSubscription(Bindings.bind(presenter.refreshEvents(), this::stopRefreshing));

            subscriptions.addSubscription(Bindings.bindWithState(presenter.heartRatePoints(), this::updateHeartRate));
            subscriptions.addSubscription(Bindings.bindWithState(presenter.summary(), this::updateSportData));
            subscriptions.addSubscription(Bindings.bindWithState(presenter.trainingPoints(), this::updateTrainingView));
            subscriptions.addSubscription(Bindings.bindWithState(presenter.speedPoints(), this::updateSpeedText));
            subscriptions.addSubscription(Bindings.bindWithState(presenter.routePoints(), this::updateRouteInfo));

            // sportType is assigned in createPresenter; only Swimming, not AutoSwimming, adds the
            // pace and lap streams.
            if (sportType == SportType.Swimming) {
                subscriptions.addSubscription(Bindings.bindWithState(presenter.swimPacePoints(), this::setSwimPaceText));
                subscriptions.addSubscription(Bindings.bindWithState(presenter.swimLapPoints(), SportDetailFragment::ignoreSwimUpdate));
            }
        }
    }

    /**
     * Ends the refresh spinner that onCreateView turned on.
     */
    private void stopRefreshing(Iterable itemLoadState) {

        swipeRefresh.setRefreshing(false);
    }

    @Override
    protected BasePresenter createPresenter() {
        // The arguments Bundle must exist and carry "sportId" and a serializable "type"; both are
        // cached for the share intent and for every sport-type check.
        TextLabel.initLabel(getContext());
        Bundle args = getArguments();
        sportId = args.getString("sportId");
        sportType = (SportType) args.getSerializable("type");

        bandActivity = SportViewUtils.isBandActivity(sportType);
        // Cached here and reused by every formatter call below, and also passed to the presenter
        // so it works in the same units.
        imperial = !AppSettings.isUnitMetric(requireActivity());

        // Only the birthday is taken from the host profile; the age computed from it is cached for
        // heart-rate processing.
        UserProfile userProfile = UserProfile.create("", "", "", SportsRouter.getHost().getProfile(getContext()).birthday);
        age = userProfile.age;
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
     * Cancel button: closes the confirmation without touching the session.
     */
    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Tells the presenter to end the session, then closes the confirmation dialog.
     */
    private void endSportAndDismiss(DialogInterface dialog, int which) {
        presenter.endSport();
        dialog.dismiss();
    }

    private void showEndSportDialog() {

        if (endSportDialog == null) {
            endSportDialog = new MaterialAlertDialogBuilder(requireActivity())
                    .setCancelable(true).setMessage(getString(ResourceIdsMain.end_sport_message))
                    .setNegativeButton(ResourceIdsMain.cancel, SportDetailFragment::dismissDialog)
                    .setPositiveButton(ResourceIdsMain.confirm, this::endSportAndDismiss).create();
        }
        // Prevents a second show call when the end button is tapped while the dialog is already
        // open.
        if (!endSportDialog.isShowing()) {
            endSportDialog.show();
        }
    }

    /**
     * zoneType is expected to be one of the three info view ids; each branch picks the highlight
     * color, title, picture caption, body text and image for that zone. The dialog is not
     * cancelable, so only its close button, handled in onClick, dismisses it.
     */
    private void showSportInfoDialog(int zoneType) {
        Resources resources = getResources();
        infoDialog = new Dialog(requireActivity());
        infoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        infoDialog.setContentView(LayoutResources2.dialog_sport_info);
        infoDialog.getWindow().setBackgroundDrawableResource(ResourceIdsR.dialog_background);
        infoDialog.setCancelable(false);
        String picDesc = null;
        String restrainHeartrateDesc = null;

        String keySports = null;
        int keywordColor = 0;

        int pic = 0;

        if (zoneType == IdResources2.info_first) {
            keywordColor = resources.getColor(ResColors.info_first_highlight);
            keySports = resources.getString(ResourceIdsMain.info_first_title);
            picDesc = resources.getString(ResourceIdsMain.info_first_picture_desc);
            restrainHeartrateDesc = resources.getString(ResourceIdsMain.info_first_content);
            pic = ResourceIdsR.info_first_picture;
        } else if (zoneType == IdResources2.info_second) {
            keywordColor = resources.getColor(ResColors.info_second_highlight);
            keySports = resources.getString(ResourceIdsMain.info_second_title);
            picDesc = resources.getString(ResourceIdsMain.info_second_picture_desc);
            restrainHeartrateDesc = resources.getString(ResourceIdsMain.info_second_content);
            pic = ResourceIdsR.info_second_picture;
        } else if (zoneType == IdResources2.info_third) {
            keywordColor = resources.getColor(ResColors.info_third_highlight);
            keySports = resources.getString(ResourceIdsMain.info_third_title);
            picDesc = resources.getString(ResourceIdsMain.info_third_picture_desc);
            restrainHeartrateDesc = resources.getString(ResourceIdsMain.info_third_content);
            pic = ResourceIdsR.info_third_picture;
        }

        // Each search restarts at the end of the previous match, so matches never overlap: with
        // keyword "ab" in "xabyab", spans cover 1..3 and 4..6, then indexOf returns -1 and the
        // loop ends. SPAN_EXCLUSIVE_INCLUSIVE lets text inserted at a span's end take its color.
        SpannableString spannableString = new SpannableString(restrainHeartrateDesc);
        String keyword = resources.getString(ResourceIdsMain.info_keyword);
        int length = keyword.length();
        int start = restrainHeartrateDesc.indexOf(keyword);
        int end;
        // highlight every occurrence of the keyword
        while (start >= 0) {
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(keywordColor);
            end = start + length;
            spannableString.setSpan(foregroundColorSpan, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            start = restrainHeartrateDesc.indexOf(keyword, end);
        }

        ((ImageView) infoDialog.findViewById(IdResources2.dialog_picture)).setImageResource(pic);
        ((TextView) infoDialog.findViewById(IdResources2.dialog_title)).setText(keySports);
        ((TextView) infoDialog.findViewById(IdResources2.dialog_picture_desc)).setText(picDesc);
        ((TextView) infoDialog.findViewById(IdResources2.dialog_content)).setText(spannableString);

        // Sends the close button through onClick, which dismisses the current infoDialog.
        infoDialog.findViewById(IdResources2.dialog_close).setOnClickListener(this);

        infoDialog.show();
    }

    /**
     * tips is expected to be one of the three tips view ids; each branch fills a format string
     * with its item strings, and Html.fromHtml renders the markup in the result.
     */
    private void showSportTipsDialog(int tips) {
        Resources resources = getResources();
        infoDialog = new Dialog(requireActivity());
        infoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        infoDialog.setContentView(LayoutResources2.dialog_sport_tips);
        infoDialog.getWindow().setBackgroundDrawableResource(ResourceIdsR.dialog_background);
        infoDialog.setCancelable(false);

        String writeHeartRate = null;
        String writeHeartRateOne = null;
        if (tips == IdResources2.tips_first) {
            writeHeartRate = resources.getString(ResourceIdsMain.tips_first_title);
            writeHeartRateOne = getString(ResourceIdsMain.tips_first_content, getString(ResourceIdsMain.tips_first_item1),
                    getString(ResourceIdsMain.tips_first_item2), getString(ResourceIdsMain.label_trips),
                    getString(ResourceIdsMain.tips_first_item4), getString(ResourceIdsMain.tips_first_item5),
                    getString(ResourceIdsMain.tips_first_item6), getString(ResourceIdsMain.tips_first_item7),
                    getString(ResourceIdsMain.tips_first_item8));
        } else if (tips == IdResources2.tips_second) {
            writeHeartRate = resources.getString(ResourceIdsMain.tips_second_title);
            writeHeartRateOne = getString(ResourceIdsMain.tips_second_content, getString(ResourceIdsMain.tips_second_item1),
                    getString(ResourceIdsMain.tips_second_item2), getString(ResourceIdsMain.tips_second_item3),
                    getString(ResourceIdsMain.tips_second_item4));
        } else if (tips == IdResources2.tips_third) {
            writeHeartRate = resources.getString(ResourceIdsMain.tips_third_title);
            writeHeartRateOne = getString(ResourceIdsMain.tips_third_content, getString(ResourceIdsMain.tips_third_item1),
                    getString(ResourceIdsMain.tips_third_item2), getString(ResourceIdsMain.tips_third_item3),
                    getString(ResourceIdsMain.tips_third_item4));
        }

        ((TextView) infoDialog.findViewById(IdResources2.dialog_title)).setText(writeHeartRate);
        ((TextView) infoDialog.findViewById(IdResources2.dialog_content)).setText(Html.fromHtml(writeHeartRateOne));

        infoDialog.findViewById(IdResources2.dialog_close).setOnClickListener(this);

        infoDialog.show();
    }

    /**
     * Band activities have the primary and tertiary views hidden by initViewVisibility, so nothing
     * is written to them.
     */
    private void updateSpeedLabels(SportSummary summary) {
        if (bandActivity) {
            return;
        }
        SportDataType type = summary.mainDataType;

        float value = summary.mainDataValue;
        // The summary names its main data type, and that same type selects both the value format
        // and the unit label.
        String text = SportTextFormatter.formatValue(type, value, imperial);
        primaryValueView.setText(text);
        tertiaryView.setText(SportTextFormatter.unitLabel(getResources(), imperial, type));
    }

    /**
     * Runs once at the end of onCreateView, after every view field is bound. Simple mode hides the
     * end and share buttons, and band activities hide the summary values, heart-rate zone and info
     * icon.
     */
    private void initViewVisibility() {
        if (CompanionSystem.getInstance().isSimpleMode()) {
            endButton.setVisibility(View.GONE);
            shareButton.setVisibility(View.GONE);
        }
        if (bandActivity) {
            primaryValueView.setVisibility(View.GONE);
            secondaryView.setVisibility(View.GONE);
            tertiaryView.setVisibility(View.GONE);
            heartRateZoneView.setVisibility(View.GONE);
            infoIcon.setVisibility(View.GONE);
        }
        // noValueLayout is hidden for every sport type.
        noValueLayout.setVisibility(View.GONE);

        // Sports without a distance reuse the distance block for average heart rate by clearing
        // the unit and changing the label; types not listed keep the layout's defaults.
        switch (sportType) {
            case RopeSkipping:
            case AbdominalCurl:
            case Baseball:
            case Badminton:
            case Cricket:
            case Rugby:
            case Hockey:
            case Dance:
            case JumpingJack:
                distanceUnitView.setText("");
                labelView.setText(ResourceIdsMain.label_avg_heart_rate);
                break;
            case TableTennis:
                distanceUnitView.setText("");
                labelView.setText(ResourceIdsMain.label_avg_heart_rate);
                break;
            case Tennis:
                distanceUnitView.setText("");
                labelView.setText(ResourceIdsMain.label_avg_heart_rate);
                break;
            case Volleyball:
                distanceUnitView.setText("");
                labelView.setText(ResourceIdsMain.label_avg_heart_rate);
                break;
            case Yoga:
                distanceUnitView.setText("");
                labelView.setText(ResourceIdsMain.label_avg_heart_rate);
                break;
            case Swimming:
            case AutoSwimming:
                labelView.setText(ResourceIdsMain.label_avg_heart_rate);
                // Swimming types put the current avgHeartRate in the unit slot.
                distanceUnitView.setText(String.valueOf(avgHeartRate));
                break;
            case RowingMachine:
            case IndoorCycling:
            case FreeWorkout:
                // These workouts hide extraLayout entirely.
                extraLayout.setVisibility(View.GONE);
                break;
        }

    }

    /**
     * Only types whose supportGps returns true get a RouteTracker; for all others routeTracker
     * stays null and the lifecycle and route callbacks skip it. mapContainer must already exist,
     * which is why onCreateView calls this after creating it.
     */
    private void initGpsTracker() {
        if (sportType != null && sportType.supportGps()) {
            routeTracker = new RouteTracker(requireActivity().getApplicationContext(), mapContainer,
                    sportType);
        }

    }

    /**
     * Single dispatcher for the header buttons, the info and tips icons and the dialogs' close
     * button, matched by view id.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == IdResources2.info_first) {
            showSportInfoDialog(IdResources2.info_first);
        } else if (id == IdResources2.info_second) {
            showSportInfoDialog(IdResources2.info_second);
        } else if (id == IdResources2.info_third) {
            showSportInfoDialog(IdResources2.info_third);
        } else if (id == IdResources2.tips_first) {
            showSportTipsDialog(IdResources2.tips_first);
        } else if (id == IdResources2.tips_second) {
            showSportTipsDialog(IdResources2.tips_second);
        } else if (id == IdResources2.tips_third) {
            showSportTipsDialog(IdResources2.tips_third);
        } else if (id == IdResources2.dialog_close) {
            // Both dialog layouts use the same close id, so this one branch dismisses whichever
            // infoDialog is current.
            if (infoDialog != null && infoDialog.isShowing()) {
                infoDialog.dismiss();
            }
        } else if (id == IdResources2.back) {
            requireActivity().finish();
        } else if (id == IdResources2.end_sport) {
            showEndSportDialog();
        } else if (id == IdResources2.share) {
            // Setting this app's package keeps the implicit intent inside the app; when
            // resolveActivity returns null no activity handles it, and startActivity is skipped
            // instead of throwing ActivityNotFoundException.
            Intent intent = new Intent("com.torsazo.companion.action.HEALTH_SHARE");
            intent.putExtra("sportId", sportId);
            intent.putExtra("type", sportType);
            String packageName = requireContext().getPackageName();
            intent.setPackage(packageName);
            ComponentName cn = intent.resolveActivity(requireActivity().getPackageManager());
            if (cn != null) {
                startActivity(intent);
            }
        }
    }

    /**
     * Copies the emitted points and passes the copy to processHeartRate, whose returned list is
     * charted; the same call fills sportStats with the chart bounds, extremes and zone counts read
     * below. An empty list charts nothing and shows the empty zone texts.
     */
    private void updateHeartRate(LoadState loadState, List<HeartRatePoint> heartRatePointList) {
        boolean isEmpty = SportViewUtils.isEmptyList(heartRatePointList);
        List<HeartRatePoint> pointList = new ArrayList<>();
        if (!isEmpty) {
            pointList.addAll(heartRatePointList);
            pointList = SportStatsCalculator.processHeartRate(pointList, age, sportStats);
        }
        // intervalMinutes comes from the latest summary, and age from createPresenter.
        heartRateView.setData(pointList, age, sportStats.chartLowerBound, sportStats.chartUpperBound, sportStats.maxHeartRate,
                sportStats.minHeartRate, intervalMinutes);
        lowZoneTextView.setText(isEmpty ? getString(ResourceIdsMain.low_zone_empty) : getString(
                ResourceIdsMain.low_zone_format, sportStats.lowZoneCount));
        highZoneTextView.setText(isEmpty ? getString(ResourceIdsMain.high_zone_empty) : getString(
                ResourceIdsMain.high_zone_format, sportStats.highZoneCount));

        // Swimming averages the points itself instead of using the summary value: 100, 110 and 120
        // sum to 330, giving 110. With no points, 0f / 0 is NaN, the int cast yields 0, and the
        // empty text is shown.
        if (sportType == SportType.Swimming) {
            int size = pointList.size();
            float sumHeartRate = 0f;
            for (HeartRatePoint point : pointList) {
                sumHeartRate += point.heartRate;
            }
            avgHeartRate = (int) (sumHeartRate / size);
        }
        avgHeartRateView.setText(avgHeartRate <= 0 ? getString(ResourceIdsMain.avg_heart_rate_empty) : getString(
                ResourceIdsMain.avg_heart_rate_format, avgHeartRate));

        // These types show average heart rate in the distance slot, overwriting whatever
        // updateSportData wrote there.
        if (sportType == SportType.RopeSkipping || sportType == SportType.Swimming || sportType == SportType.AutoSwimming || sportType == SportType.Yoga) {
            // 跳绳 瑜伽 游泳 显示 平均心率
            distanceView.setText(String.valueOf(avgHeartRate));
            distanceUnitView.setText("");
        }
    }

    /**
     * Fills the header, distance, duration, calorie, speed and percent views from one summary, and
     * sets the shared fields intervalMinutes, distanceValue, pace and, for non-swim sessions,
     * avgHeartRate.
     */
    private void updateSportData(LoadState loadState, SportSummary summary) {
        // Math.ceil rounds the duration up to whole minutes before ceilDivThree: 610000 ms is
        // about 10.17 minutes, which becomes 11.
        intervalMinutes = SportViewUtils.ceilDivThree((int) Math.ceil(UnitsUtility.Time.ms2min(summary.durationMs)));
        SportViewUtils.bindSportHeader(requireContext(), headerTitleView, headerSubtitleView, sportType, summary);
        // 距离
        distanceView.setText(SportTextFormatter.formatValue(SportDataType.Distance, summary.distance, imperial));
        distanceUnitView.setText(SportTextFormatter.unitLabel(getResources(), imperial, SportDataType.Distance));
        // Kept so updateRouteInfo can show the route distance later.
        distanceValue = summary.distance;
        // 游泳
        if (summary.sportType.typeCode == SportType.Swimming.typeCode) {
            // Swim distance is pool length times trips, truncated to int: 25 times 8 gives 200.
            int distanceValueSwim = (int) (summary.poolLength * summary.tripCount);
            distanceView.setText(SportTextFormatter.formatValue(SportDataType.SwimDistance, distanceValueSwim, imperial));
            distanceUnitView.setText(SportTextFormatter.unitLabel(getResources(), imperial, SportDataType.SwimDistance));
        }
        // 时长
        durationView.setText(SportTextFormatter.formatDuration(summary.durationMs, false));
        // 消耗
        calorieView.setText(SportTextFormatter.formatValue(SportDataType.Calorie, summary.calorie, imperial));
        pace = SummaryMetrics.pace(summary);
        // Swimming repurposes the speed block for pool length and the heart-rate value view for
        // the trip count; avgHeartRate is not taken from the summary here, because updateHeartRate
        // averages it from the points.
        if (summary.sportType.typeCode == SportType.Swimming.typeCode) {
            // 趟数、趟数标题
            titleView.setText(ResourceIdsMain.label_pool_length);
            speedUnitView.setText(SportTextFormatter.formatValue(SportDataType.SwimPoolLength, 100f, imperial)
                    + SportTextFormatter.unitLabel(getResources(), imperial, SportDataType.SwimPoolLength));

            if (sportType == SportType.RopeSkipping || sportType == SportType.Swimming || sportType == SportType.AutoSwimming || sportType == SportType.Yoga) {
                // 跳绳 瑜伽 游泳 显示 平均心率
                distanceView.setText(String.valueOf(avgHeartRate));
                distanceUnitView.setText("");
            }
            labelOneView.setText(ResourceIdsMain.label_trips);

            // The trip count is truncated to a whole number before display.
            int swimmingTrips = (int)summary.tripCount;
            heartRateValueView.setText(String.valueOf(swimmingTrips));

            tripsView.setText(SportTextFormatter.unitLabel(getResources(), imperial, SportDataType.SwimTrips));
        } else {
            // 心率
            avgHeartRate = summary.avgHeartRate;
            // 速度
            float speed = SummaryMetrics.speed(summary);
            // avgSpeed is stored converted to mph or km/h, while speedView formats the unconverted
            // speed through SportTextFormatter.
            sportStats.avgSpeed = imperial ? UnitsUtility.Speed.mPs2milePh(speed) : UnitsUtility.Speed.mPs2kmPh(speed);

            heartRateValueView.setText(SportTextFormatter.formatValue(SportDataType.HeartRate, avgHeartRate, imperial));
            speedView.setText(SportTextFormatter.formatValue(SportDataType.Speed, speed, imperial));
            speedUnitView.setText(SportTextFormatter.unitLabel(getResources(), imperial, SportDataType.Speed));

            if (sportType == SportType.RopeSkipping || sportType == SportType.Swimming || sportType == SportType.AutoSwimming || sportType == SportType.Yoga ||
            sportType == SportType.JumpingJack || sportType == SportType.Badminton || sportType == SportType.TableTennis || sportType == SportType.Tennis ||
            sportType == SportType.Baseball || sportType == SportType.Volleyball || sportType == SportType.Cricket || sportType == SportType.Rugby
            || sportType == SportType.Hockey || sportType == SportType.Dance || sportType == SportType.AbdominalCurl) {
                // 卷腹、跳绳、羽毛球、乒乓球、网球、棒球、排球、板球、橄榄球、曲棍球、舞蹈 显示 平均心率
                distanceView.setText(String.valueOf(avgHeartRate));
                distanceUnitView.setText("");
            }

            // A zero or negative average shows the no-value icon; its listener is throttled, so
            // repeated taps within two seconds open only one tip dialog.
            if (avgHeartRate <= 0) {
                noValueIcon.setVisibility(View.VISIBLE);
                noValueIcon.setOnClickListener(new ThrottledClickListener() {

                    @Override
                    public void onThrottledClick(View view) {
                        HeartRateNoValueDialog.showNoValueTip(getFragmentManager());
                    }
                });
            }
        }
        // Runs after both branches; it returns at once for band activities.
        updateSpeedLabels(summary);

        float percent = summary.getPercent();
        // The percent is rounded to the nearest int, so 66.5 becomes 67.
        percentView.setPercent(Math.round(percent), sportType);

    }

    /**
     * The count is half the point count rounded up: 4 points give 2, and 5 give 3 (5 / 2 is 2,
     * plus one for the odd remainder). The same count fills both placeholders of the format
     * string.
     */
    private void updateTrainingView(LoadState loadState, List speedPointList) {
        boolean isEmpty = SportViewUtils.isEmptyList(speedPointList);
        int trainingCount = 0;
        if (!isEmpty) {
            int size = speedPointList.size();
            int evenSize = size / 2;
            // odd
            if (size % 2 != 0) {
                evenSize++;
            }
            trainingCount = evenSize;
        }
        countView.setText(isEmpty ? getString(ResourceIdsMain.training_empty) : getString(ResourceIdsMain
                .training_count_format, trainingCount, trainingCount));
        trainingView.setData(speedPointList, intervalMinutes);
    }

    /**
     * For an auto sport an empty list leaves the text unchanged; otherwise computeAvgSpeed updates
     * sportStats.avgSpeed and its rounded value is shown, or the empty format when there are no
     * points.
     */
    private void updateSpeedText(LoadState loadState, List speedPointList) {
        boolean isEmpty = SportViewUtils.isEmptyList(speedPointList);
        if (isEmpty && sportType.isAutoSport()) {
            return;
        }
        SportStatsCalculator.computeAvgSpeed(speedPointList, sportStats);
        String unit = SportTextFormatter.unitLabel(getResources(), imperial, SportDataType.Speed);
        speedSummaryView.setText(isEmpty ? getString(ResourceIdsMain.speed_empty_format, unit) :
                getString(ResourceIdsMain.speed_format, Math.round(sportStats.avgSpeed), unit));
    }

    /**
     * Fewer than two points can't form a line, so the route block is hidden. With two or more, the
     * distance text uses distanceValue from the last summary (0 if none has arrived yet), and the
     * route is drawn only when a tracker exists.
     */
    private void updateRouteInfo(LoadState loadState, List latLngList) {
        boolean noRoute = latLngList.size() < 2;
        if (noRoute) {
            routeLayout.setVisibility(View.GONE);
        } else {
            routeLayout.setVisibility(View.VISIBLE);
            routeDetailView.setVisibility(View.VISIBLE);
            routeDistanceView.setText(getString(ResourceIdsMain.route_distance_format,
                    SportTextFormatter.formatValue(SportDataType.Distance, distanceValue, imperial),
                    SportTextFormatter.unitLabel(getResources(), imperial, SportDataType.Distance)));

            if (routeTracker != null) {
                routeTracker.drawRoute(latLngList);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedState) {
        // Binds every view field first; initGpsTracker and initViewVisibility read those fields,
        // so they must stay at the end.
        View root = inflater.inflate(LayoutResources2.fragment_sport_detail, container, false);

        swipeRefresh = (SwipeRefreshLayout) root.findViewById(IdResources2.swipe_refresh);
        // Pull-to-refresh is disabled for the user, but the spinner keeps running until
        // refreshEvents triggers stopRefreshing.
        swipeRefresh.setEnabled(false);
        swipeRefresh.setRefreshing(true);

        headerTitleView = (TextView) root.findViewById(IdResources2.header_title);
        headerSubtitleView = (TextView) root.findViewById(IdResources2.header_subtitle);

        shareButton = root.findViewById(IdResources2.share);
        shareButton.setOnClickListener(SportDetailFragment.this);
        root.findViewById(IdResources2.back).setOnClickListener(SportDetailFragment.this);
        endButton = root.findViewById(IdResources2.end_sport);
        endButton.setOnClickListener(SportDetailFragment.this);
        percentView = (PercentView) root.findViewById(IdResources2.percent_view);

        infoIcon = (ImageView) root.findViewById(IdResources2.info_first);
        infoIcon.setOnClickListener(SportDetailFragment.this);
        heartRateZoneView = (RelativeLayout) root.findViewById(IdResources2.heart_rate_zone_layout);
        avgHeartRateView = (TextView) root.findViewById(IdResources2.avg_heart_rate);
        heartRateView = (HeartRateView) root.findViewById(IdResources2.heart_rate_view);
        highZoneTextView = (TextView) root.findViewById(IdResources2.high_zone_text);
        heartRateView = (HeartRateView) root.findViewById(IdResources2.heart_rate_view);

        lowZoneTextView = (TextView) root.findViewById(IdResources2.low_zone_text);
        noValueIcon = (ImageView) root.findViewById(IdResources2.no_value_icon);

        trainingView = (TrainingView) root.findViewById(IdResources2.training_view);

        distanceView = (TextView) root.findViewById(IdResources2.distance_value);
        distanceUnitView = (TextView) root.findViewById(IdResources2.distance_unit);
        labelView = (TextView) root.findViewById(IdResources2.distance_label);
        durationView = (TextView) root.findViewById(IdResources2.duration_value);
        calorieView = (TextView) root.findViewById(IdResources2.calorie_value);

        labelOneView = (TextView) root.findViewById(IdResources2.label_one);
        tripsView = (TextView) root.findViewById(IdResources2.trips_unit);
        heartRateValueView = (TextView) root.findViewById(IdResources2.heart_rate_value);

        extraLayout = (RelativeLayout) root.findViewById(IdResources2.extra_layout);
        titleView = (TextView) root.findViewById(IdResources2.speed_title);
        speedView = (TextView) root.findViewById(IdResources2.speed_value);
        speedUnitView = (TextView) root.findViewById(IdResources2.speed_unit);

        primaryValueView = (TextView) root.findViewById(IdResources2.primary_value);
        secondaryView = (TextView) root.findViewById(IdResources2.secondary_value);
        tertiaryView = (TextView) root.findViewById(IdResources2.tertiary_value);

        noValueLayout = (RelativeLayout) root.findViewById(IdResources2.no_value_layout);
        countView = (TextView) root.findViewById(IdResources2.training_count);

        mapContainerView = (ViewGroup) root.findViewById(IdResources2.map_container);
        // The host builds the map inside map_container, and initGpsTracker later passes the result
        // to RouteTracker.
        mapContainer = SportsRouter.getHost().createView(mapContainerView);
        routeLayout = (RelativeLayout) root.findViewById(IdResources2.route_layout);
        routeIcon = (ImageView) root.findViewById(IdResources2.route_icon);
        routeTitleView = (TextView) root.findViewById(IdResources2.route_title);
        routeDistanceView = (TextView) root.findViewById(IdResources2.route_distance);
        routeDetailView = root.findViewById(IdResources2.route_detail);

        speedSummaryView = (TextView) root.findViewById(IdResources2.speed_summary);

        initGpsTracker();
        initViewVisibility();
        return root;
    }

    /**
     * Releases the tracker and dismisses any showing dialog, so no dialog window outlives the
     * fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (routeTracker != null) {
            routeTracker.destroy();
        }
        if (infoDialog != null && infoDialog.isShowing()) {
            infoDialog.dismiss();
            infoDialog = null;
        }
        if (endSportDialog != null && endSportDialog.isShowing()) {
            endSportDialog.dismiss();
            endSportDialog = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (routeTracker != null) {
            // The tracker follows the fragment's pause, and resume below, only when one was
            // created for a GPS sport.
            routeTracker.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (routeTracker != null) {
            routeTracker.resume();
        }
    }

}
