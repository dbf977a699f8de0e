/*
 * Renders one sleep record's details: times, total duration, stage breakdown, score, heart rate
 * and blood oxygen. A SleepDetailPresenter built from the "sleepId" argument is delivered to
 * onDataLoaded, which subscribes bindSleepDetail to the presenter's state. bindSleepDetail writes
 * into view references found in onViewCreated and unit strings read in onCreateView, so both must
 * have run before data arrives. The share button draws the scroll content into a bitmap and passes
 * it to ScreenshotSaveTask.
 */
package com.torsazo.health.companion.sleep;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.annotation.SuppressLint;

import androidx.core.widget.NestedScrollView;

import app.notifications.DensityUtils;

import com.torsazo.health.companion.sleep.view.SleepDetailBloodOxygenView;
import com.torsazo.health.companion.sleep.view.SleepHeartRateView;
import com.torsazo.health.companion.sleep.view.SleepTypePercentBar;
import com.torsazo.health.companion.sleep.view.SleepTypeView;
import com.torsazo.sleep.data.pojo.SleepRecord;

import dn.BaseSportFragment;
import dn.SubscriptionBag;
import dn.LoadState;
import dn.RxUtils;
import dn.SportPresenter;
import dn.SportPresenterView;

import ep.SleepDetailPresenter;

import eq.SleepUtils;

import dq.OxygenStats;

import lo.SleepPercentItem;

import vf.DateFormatUtils;

import app.resources.IdResources2;
import app.resources.LayoutResources2;
import app.resources.ResColors;
import app.resources.ResourceIdsMain;
import app.resources.ScreenshotSaveTask;

import java.util.ArrayList;
import java.util.List;

public class SleepDetailFragment extends BaseSportFragment implements
    SportPresenterView<SleepDetailPresenter> {

  /**
   * Read in onCreateView; both duration formatters append these after each number.
   */
  private String hourUnit;
  private String minuteUnit;
  private NestedScrollView scrollView;
  private Button shareButton;
  private TextView dateText;
  private TextView durationText;
  private TextView sleepLatencyText;
  private TextView countText;
  private TextView efficiencyText;
  private TextView startTimeText;
  private TextView wakeCountText;
  private TextView endTimeText;
  private TextView awakeTimeText;
  private TextView titleText;

  private SleepTypeView sleepTypeView;
  private SleepTypePercentBar sleepTypeBar;

  private TextView awakeLabel;
  private TextView awakeDuration;
  private TextView remLabel;
  private TextView remDuration;
  private TextView lightSleepLabel;
  private TextView lightSleepDuration;
  private TextView deepSleepLabel;
  private TextView deepSleepDuration;

  private TextView scoreText;
  private TextView heartRateMaxText;
  private TextView heartRateMinText;
  private TextView bloodOxygenTitle;
  private SleepHeartRateView heartRateView;
  private SleepDetailBloodOxygenView bloodOxygenView;

  private TextView bloodOxygenAvgText;
  private TextView bloodOxygenMaxText;
  private TextView bloodOxygenMinText;
  private TextView bloodOxygenStatusText;

  /**
   * Holds the current state subscription and is cleared before each new one, so only the latest
   * presenter drives the views.
   */
  private SubscriptionBag disposables = new SubscriptionBag();
  /**
   * Last captured bitmap; replaced on each share.
   */
  private Bitmap screenshot;

  /**
   * The bitmap is as tall as the scroll content minus 70dp, so it covers the whole scrollable
   * area, not only what is on screen. With 2000px of content at density 3 (70dp = 210px), it is
   * 1790px tall. Content no taller than 70dp gives a non-positive height, which createBitmap
   * rejects.
   */
  private Bitmap captureBitmap() {
    int scrollViewHeight = scrollView.getChildAt(0).getHeight();
    screenshot = Bitmap.createBitmap(
        scrollView.getWidth(),
        scrollViewHeight - DensityUtils.dpToPx(70.0F),
        Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(screenshot);
    scrollView.draw(canvas);
    return screenshot;
  }

  /**
   * Created once as a method reference so every click goes through onShareClick.
   */
  private final View.OnClickListener clickListener = this::onShareClick;

  private void onShareClick(View view) {
    int id = view.getId();
    // Only the share button is handled; clicks from any other view do nothing.
    if (id == IdResources2.shareButton) {
      Bitmap bitmap = captureBitmap();
      if (bitmap != null) {
        new ScreenshotSaveTask(getContext()).execute(bitmap);
      }
    }
  }

  /**
   * With null detail, only the four stage labels and durations are reset to zero; all other fields
   * keep their previous text.
   */
  private void bindSleepDetail(LoadState loadState, SleepDetailModel.Data detail) {
    String valueUnit = getString(ResourceIdsMain.valueUnit);
    if (detail != null) {
      countText.setText(String.format("%d%s", detail.record.count, valueUnit));

      // Shows the end date as MM.dd followed by the localized start-to-end period; the start and
      // end times are also shown separately.
      String endDate = DateFormatUtils.format("MM.dd", detail.record.endTime);
      String dateStart = SleepUtils.formatTime(getActivity(), detail.record.startTime).toString();
      String dateEnd = SleepUtils.formatTime(getActivity(), detail.record.endTime).toString();
      String datePeriod = getString(ResourceIdsMain.sleepPeriodFormat, dateStart, dateEnd);
      dateText.setText(String.format("%s %s", endDate, datePeriod));
      startTimeText.setText(dateStart);
      endTimeText.setText(dateEnd);

      // Total uses in-bed time in the compact unspaced form: 485 minutes gives 8, hourUnit, 5,
      // minuteUnit; under an hour, only minutes are shown.
      int sleepMinutes = SleepUtils.toMinutes(detail.record.getDuration(SleepRecord.TimeType.InBed));
      int hour = sleepMinutes / 60;
      int minute = sleepMinutes % 60;
      StringBuilder builder = new StringBuilder();
      if (hour > 0) {
        builder.append(hour).append(hourUnit)
            .append(minute).append(minuteUnit);
      } else {
        builder.append(minute).append(minuteUnit);
      }
      durationText.setText(builder.toString());

      // bind sleep type view and percent bar
      sleepTypeView.setSleepRecord(detail.record);
      // The bar receives the stages in a fixed order: awake, REM, light, deep.
      List<SleepPercentItem> sleepPercentItems = new ArrayList<>();
      sleepPercentItems.add(new SleepPercentItem(detail.awakeMinutes, detail.awakeDuration,
          SleepRecord.TimeType.Awake));
      sleepPercentItems.add(new SleepPercentItem(detail.remMinutes, detail.remDuration,
          SleepRecord.TimeType.Rem));
      sleepPercentItems.add(new SleepPercentItem(detail.lightMinutes, detail.lightDuration,
          SleepRecord.TimeType.LightSleep));
      sleepPercentItems.add(new SleepPercentItem(detail.deepMinutes, detail.deepDuration,
          SleepRecord.TimeType.DeepSleep));
      sleepTypeBar.setPercents(sleepPercentItems);

      // bind sleep text
      awakeLabel.setText(getString(ResourceIdsMain.awakeTitle) +
          " " + detail.awakeMinutes + valueUnit);
      remLabel.setText(getString(ResourceIdsMain.remTitle) +
          " " + detail.remMinutes + valueUnit);
      lightSleepLabel.setText(getString(ResourceIdsMain.lightSleepTitle) +
          " " + detail.lightMinutes + valueUnit);
      deepSleepLabel.setText(getString(ResourceIdsMain.deepSleepTitle) +
          " " + detail.deepMinutes + valueUnit);
      setDurationText(awakeDuration, detail.awakeDuration);
      setDurationText(remDuration, detail.remDuration);
      setDurationText(lightSleepDuration, detail.lightDuration);
      setDurationText(deepSleepDuration, detail.deepDuration);

      // heart rate change
      SleepRecord record = detail.record;
      heartRateView.setSleepRecord(record);

      // bind heart rate and blood oxygen
      if (record != null) {
        bloodOxygenTitle.setVisibility(View.VISIBLE);

        scoreText.setText(String.valueOf(Math.round(record.score)));
        // Heart rates of zero or below show "-" instead of a number.
        heartRateMaxText.setText(record.maxHeartRate > 0 ? String.valueOf(Math.round(record.maxHeartRate)) : "-");
        heartRateMinText.setText(record.minHeartRate > 0 ? String.valueOf(Math.round(record.minHeartRate)) : "-");

        bloodOxygenView.bindData(record.getOxygenStats(), record.startTime, record.endTime);

        if (record.getOxygenStats() != null) {
          OxygenStats stats = record.getOxygenStats();
          String unit = getString(ResourceIdsMain.bloodOxygenUnit);
          bloodOxygenMaxText.setText(stats.max > 0 ? stats.max + unit : "-");
          bloodOxygenMinText.setText(stats.min > 0 ? stats.min + unit : "-");
          // A non-positive average leaves the average text as it was, unlike max and min, which
          // fall back to "-".
          if (stats.avg > 0) {
            bloodOxygenAvgText.setText(stats.avg + unit);
          }

          bloodOxygenStatusText.setVisibility(View.VISIBLE);
          // Normal and abnormal differ in both text and color: accent versus secondary.
          if (record.getOxygenStats().isNormal()) {
            bloodOxygenStatusText.setTextColor(getResources().getColor(ResColors.colorAccent));
            bloodOxygenStatusText.setText(ResourceIdsMain.bloodOxygenNormal);
          } else {
            bloodOxygenStatusText.setTextColor(getResources().getColor(ResColors.colorSecondary));
            bloodOxygenStatusText.setText(ResourceIdsMain.bloodOxygenAbnormal);
          }
        } else {
          // Without oxygen stats, max and min show "-", while the average and status texts are
          // left untouched.
          bloodOxygenMaxText.setText("-");
          bloodOxygenMinText.setText("-");
        }
      }
    } else {
      awakeLabel.setText(getString(ResourceIdsMain.awakeTitle) + " 0" + valueUnit);
      remLabel.setText(getString(ResourceIdsMain.remTitle) + " 0" + valueUnit);
      lightSleepLabel.setText(getString(ResourceIdsMain.lightSleepTitle) + " 0" + valueUnit);
      deepSleepLabel.setText(getString(ResourceIdsMain.deepSleepTitle) + " 0" + valueUnit);

      setDurationText(awakeDuration, 0);
      setDurationText(remDuration, 0);
      setDurationText(lightSleepDuration, 0);
      setDurationText(deepSleepDuration, 0);
    }
  }

  /**
   * Always uses the spaced form of setFormattedDuration.
   */
  private void setDurationText(TextView textView, long duration) {
    setFormattedDuration(textView, duration, true);
  }

  /**
   * Minutes are printed even when zero: 125 minutes gives "2 hourUnit 5 minuteUnit" with spaces,
   * or "2hourUnit5minuteUnit" without; 120 minutes ends in "0 minuteUnit".
   */
  private void setFormattedDuration(TextView textView, long duration, boolean supportLocalize) {
    int minutes = SleepUtils.toMinutes(duration);
    int hour = minutes / 60;
    int minute = minutes % 60;
    StringBuffer builder = new StringBuffer();
    if (hour > 0) {
      if (supportLocalize) {
        builder.append(hour).append(" ").append(hourUnit).append(" ")
            .append(minute).append(" ").append(minuteUnit);
      } else {
        builder.append(hour).append(hourUnit)
            .append(minute).append(minuteUnit);
      }
    } else {
      if (supportLocalize) {
        builder.append(minute).append(" ").append(minuteUnit);
      } else {
        builder.append(minute).append(minuteUnit);
      }
    }
    textView.setText(builder.toString());
  }

  @Override
  protected SportPresenterView getViewCallback() {
    return this;
  }

  @Override
  protected SportPresenter createPresenter() {
    // Arguments must be set; if the "sleepId" key is missing, Bundle returns null and the
    // presenter receives null.
    String sleepId = getArguments().getString("sleepId");
    return new SleepDetailPresenter(sleepId);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // The unit strings are read here, before any binding can happen, because both formatters rely
    // on them.
    View view = inflater.inflate(LayoutResources2.sleepDetailLayout, container, false);
    hourUnit = getString(ResourceIdsMain.hourUnit);
    minuteUnit = getString(ResourceIdsMain.minuteUnit);

    return view;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    scrollView = view.findViewById(IdResources2.scrollView);
    shareButton = view.findViewById(IdResources2.shareButton);
    shareButton.setOnClickListener(clickListener);

    sleepTypeView = view.findViewById(IdResources2.sleepTypeView);
    sleepTypeBar = view.findViewById(IdResources2.sleepTypeBar);

    awakeLabel = view.findViewById(IdResources2.awakeLabel);
    awakeDuration = view.findViewById(IdResources2.awakeDuration);
    remLabel = view.findViewById(IdResources2.remLabel);
    remDuration = view.findViewById(IdResources2.remDuration);
    lightSleepLabel = view.findViewById(IdResources2.lightSleepLabel);
    lightSleepDuration = view.findViewById(IdResources2.lightSleepDuration);
    deepSleepLabel = view.findViewById(IdResources2.deepSleepLabel);
    deepSleepDuration = view.findViewById(IdResources2.deepSleepDuration);

    scoreText = view.findViewById(IdResources2.scoreText);
    heartRateMaxText = view.findViewById(IdResources2.heartRateMaxText);
    heartRateMinText = view.findViewById(IdResources2.heartRateMinText);
    bloodOxygenTitle = view.findViewById(IdResources2.bloodOxygenTitle);
    bloodOxygenStatusText = view.findViewById(IdResources2.bloodOxygenStatusText);
    bloodOxygenAvgText = view.findViewById(IdResources2.bloodOxygenAvgText);
    bloodOxygenMaxText = view.findViewById(IdResources2.bloodOxygenMaxText);
    bloodOxygenMinText = view.findViewById(IdResources2.bloodOxygenMinText);
    heartRateView = view.findViewById(IdResources2.heartRateView);
    bloodOxygenView = view.findViewById(IdResources2.bloodOxygenView);

    titleText = view.findViewById(IdResources2.titleText);
    dateText = view.findViewById(IdResources2.dateText);
    durationText = view.findViewById(IdResources2.durationText);
    sleepLatencyText = view.findViewById(IdResources2.sleepLatencyText);
    countText = view.findViewById(IdResources2.countText);
    efficiencyText = view.findViewById(IdResources2.efficiencyText);

    startTimeText = view.findViewById(IdResources2.startTimeText);
    wakeCountText = view.findViewById(IdResources2.wakeCountText);
    endTimeText = view.findViewById(IdResources2.endTimeText);
    awakeTimeText = view.findViewById(IdResources2.awakeTimeText);
  }

  @SuppressLint("DefaultLocale")
  @Override
  public void onDataLoaded(SleepDetailPresenter presenter) {
    // Clearing first drops any earlier subscription, so reloads never bind twice; a null presenter
    // leaves nothing bound.
    disposables.clear();

    if (presenter != null) {
      disposables.add(
          RxUtils.bind(presenter.getState(), this::bindSleepDetail));
    }
  }
}
