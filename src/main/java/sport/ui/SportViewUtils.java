package sport.ui;

import android.content.Context;
import android.widget.TextView;

import com.torsazo.health.common.data.pojo.SportType;
import com.torsazo.health.companion.sport.view.SportDisplayRegistry;

import java.util.List;

import laps.LapStat;
import app.resources.ResourceIdsDrawable;
import vf.DateFormatUtils;
import records.SportSegment;
import records.SportSegments;
import sportdata.SportSummary;

/**
 * 存放运动版块的Util方法
 */
public class SportViewUtils {

  /**
   * 将value分为三份<br>
   * 如果value无法被3整除，采用进1法<br>
   * @param value int类型的值
   * @return  value / 3 向上取整的结果
   */
  public static int ceilDivThree(int value){
    // Rounds up; e.g. 7 becomes 9, giving 3, while 6 gives 2.
    int mod = value % 3;
    if (mod != 0) {
      value += 3 - mod;
    }
    return value / 3;
  }

  /**
   * 格式化时间，返回起始时间至结束时间的日期段
   * @param summary   运动总结
   * @return  String类型的格式化时间段
   */
  public static String formatTimeRange(SportSummary summary) {
    // The start shows month, day and time; the end shows the time only.
    return String.format("%s-%s",
                         DateFormatUtils.format("MMMdd HH:mm", summary.startTime),
                         DateFormatUtils.format("HH:mm", summary.endTime));
  }

  /**
   * 计算已完成的运动百分比
   * @param laps    各圈数据
   * @return  已完成比例
   */
  public static float completionPercent(List<LapStat> laps){
    // Sums all lap values against the last lap's target, times 100; e.g. values 1,1,1 with target
    // 4 give 75. Null, empty or a non-positive sum gives 0.
    if (laps != null) {
      int size = laps.size();
      if (size != 0) {
        float cur = 0.0f;
        for (LapStat lap : laps) {
          cur += lap.value;
        }
        return cur > 0 ? 100 * cur / laps.get(size - 1).target : 0;
      }
    }
    return 0.0f;
  }

  /**
   * 计算平均完成百分比
   * @param segs   运动分段
   * @param target    target
   * @return  平均完成百分比
   */
  public static float averagePercent(SportSegments segs, int target) {
    if (segs != null) {
      int size = segs.size();
      if (size != 0) {
        float sum = 0;
        int l = 0;
        for(SportSegment seg : segs.getSegments()) {
          // Segments whose value is not above 0 are left out of both the sum and the count.
          if(!(seg.value > 0)) {
            continue;
          }
          sum += seg.value;
          ++l;
        }
        // Returns 0 when no segment was counted or target is not positive.
        return sum > 0 && target > 0 && l > 0 ? 100 * sum / (target * l) : 0;
      }
    }
    return 0.0f;
  }

  /**
   * 判断是否是手环运动
   * @param sportType   运动类型
   * @return  boolean
   */
  public static boolean isBandActivity(SportType sportType) {
    return sportType == SportType.BandAutoWalking ||
           sportType == SportType.BandRunning;
  }

  /**
   * The swim pace of the speed samples (meters per second): seconds per 100 meters at their mean
   * speed; 0 without samples or speed.
   */
  public static float averagePace(List<sportdata.SpeedPoint> points) {
    float sum = 0f;
    int count = points == null ? 0 : points.size();
    for (int i = 0; i < count; i++) {
      sum += points.get(i).speed;
    }
    return sum > 0 ? 100f * count / sum : 0f;
  }

  public static boolean isEmptyList(List list) {
    return list == null || list.size() == 0;
  }

  public static void bindSportHeader(
      Context context, TextView labelView, TextView summaryView, SportType sportType, SportSummary summary) {
    labelView.setText(context.getResources().getString(
        SportDisplayRegistry.getInstance().lookup(sportType).textRes));
    // Auto sports get the auto icon on the left with 10 px padding.
    if (sportType.isAutoSport()) {
      labelView.setCompoundDrawablePadding(10);
      labelView.setCompoundDrawablesWithIntrinsicBounds(
          ResourceIdsDrawable.autoSportIcon, 0, 0, 0);
    }
    String summaryText = SportViewUtils.formatTimeRange(summary);
    summaryView.setText(summaryText);
  }

  /** The mean pace of a swim's laps (seconds per 100 m); 0 without laps. */
  public static float averageSwimPace(List<swim.LapStat> laps) {
    float sum = 0f;
    for (swim.LapStat lap : laps) {
      sum += lap.pace;
    }
    return laps.isEmpty() ? 0f : sum / laps.size();
  }
}
