/*
 * Static helpers that turn sport data into display text and values: elapsed and spoken durations,
 * pace and its level, percentages, a rounded icon, and a summary list merged to one entry per
 * sport type. They keep no state of their own: each reads resources through the given Context or
 * uses only its arguments, and updateItemValue writes one value into a matching adapter item and
 * refreshes that row.
 */
package sport.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.torsazo.fitness.core.data.pojo.SportDataType;
import com.torsazo.health.common.data.pojo.SportType;
import com.torsazo.health.companion.sport.adapter.SportDetailTopSummaryAdapter;
import com.torsazo.wear.util.UnitsUtility;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import app.resources.ResourceIdsDimen;
import app.resources.ResourceIdsDrawable;
import app.resources.ResourceIdsMain;
import overview.SummaryItem;
import sportdata.SportSummaryItem;

public class SportFormatter {


  /**
   * 格式化经过的时间<br>
   * 例如，当前经过的时间比1小时小，则时间显示为<b>mm:ss</b><br>
   * 例如，当前经过的时间比1小时大，则时间显示为<b>HH:mm:ss</b><br>
   * @param ms 经过的时间
   * @return 格式化过的时间字符串
   */
  public static String formatElapsedTime(long ms) {
    // Whole hours choose the pattern; in GMT, SimpleDateFormat reads ms as an offset from the
    // epoch, so the HH field wraps after 24 hours.
    int hours = (int) UnitsUtility.Time.s2h(ms / 1000);
    String pattern = (hours > 0 ? "HH:mm:ss" : "mm:ss");
    SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.getDefault());
    sdf.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
    String out = sdf.format(ms);
    // Past a day, the wrapped hour field is replaced by the real hour count: 90000000 ms formats
    // as 01:00:00 and becomes 25:00:00.
    if (hours >= 24) {
      int index = out.indexOf(':');
      out = hours + ":" + out.substring(index + 1);
    }
    return out;
  }

  public static String formatDurationText(Context ctx, long ms) {
    String hour = ctx.getString(ResourceIdsMain.unitHour);
    String minute = ctx.getString(ResourceIdsMain.unitMinute);
    String second = ctx.getString(ResourceIdsMain.unitSecond);
    int h = (int) ms / (60 * 60 * 1000);
    if (h > 0) {
      // Minutes are rounded, so 1 h 59 min 40 s gives 60, which the next line carries into the
      // hours as 2 h 0 min.
      int m = Math.round((ms % (60 * 60 * 1000)) / (float) (60 * 1000));
      if (m == 60) { h += 1; m = 0; }
      return String.format("%s %s %s %s", h, hour, m, minute);
    }
    int m = (int) ms / (60 * 1000);
    if (m > 0) {
      int s = Math.round((ms % (60 * 1000)) / 1000f);
      return String.format("%s %s %s %s", m, minute, s, second);
    }
    int s = Math.round(ms / 1000f);
    return String.format("%s %s", s, second);
  }

  /**
   * 格式化配速分钟数<br>
   * 提供的配速分钟数会被拆分成分和秒后格式化
   * @param context 上下文
   * @param minutes 配速分钟数
   * @return 格式化之后的String
   */
  public static String formatPace(Context context, float minutes) {
    // Fractional minutes are split into whole minutes and seconds, with truncation: 5.5 becomes
    // 330 s and is shown as 5 and 30 through the paceFormat resource.
    int total = (int) (minutes * 60);
    int mm = total / 60;
    int ss = total % 60;
    String formatter = context.getString(ResourceIdsMain.paceFormat);
    return String.format(formatter, mm, ss);
  }

  /**
   * 配速信息评级<br>
   * 共分为5个等级
   * @param value 配速数值
   * @return 评级对应的字符串资源ID
   */
  public static int paceLevelStringRes(float value) {
    // There are five bands with inclusive upper bounds of 1.25, 2.5, 3.75 and 5.0; any value above
    // 5.0 is very high.
    if (value <= 1.25f) {
      return ResourceIdsMain.paceLevelVeryLow;
    } else if (value <= 2.5f) {
      return ResourceIdsMain.paceLevelLow;
    } else if (value <= 3.75f) {
      return ResourceIdsMain.paceLevelMedium;
    } else if (value <= 5.00f) {
      return ResourceIdsMain.paceLevelHigh;
    }
    return ResourceIdsMain.paceLevelVeryHigh;
  }

  public static RoundedBitmapDrawable createRoundedIcon(Context context) {
    Resources res = context.getResources();
    // The icon size in pixels is also used as the corner radius.
    float size = res.getDimensionPixelSize(ResourceIdsDimen.iconSize);
    Bitmap src = BitmapFactory.decodeResource(res, ResourceIdsDrawable.iconRes);
    RoundedBitmapDrawable out = RoundedBitmapDrawableFactory.create(res, src);
    out.setCornerRadius(size);
    out.setAntiAlias(true);
    return out;
  }

  /**
   * 合并运动项<br>
   * 将重复的运动类型聚合在一起
   * @param sportSummaryItemList 运动总结项
   * @return 合并之后剩余的运动类型
   */
  public static List<SportSummaryItem> mergeSummaryItems(final List<SportSummaryItem> sportSummaryItemList) {
    // Works in two passes: the first sums each sport type's items in a map and skips rest items;
    // the second walks the input again and takes each type out of the map at its first position,
    // which keeps first-seen order with no duplicates.
    List<SportSummaryItem> sportSummaryItems = new ArrayList<>();

    final Map<SportType, SportSummaryItem> sportTypeSportSummaryItemMap = new HashMap<>();
    for ( SportSummaryItem item : sportSummaryItemList) {
      SportType sportType = item.sportType;

      // Skip rest summary.
      if (sportType == SportType.Rest || sportType == SportType.GroupRest) {
        continue;
      }

      // The first item of a type is stored as it is; each later one is combined with the stored
      // item into a new object, and that object replaces the entry.
      if (!sportTypeSportSummaryItemMap.containsKey(sportType)) {
        sportTypeSportSummaryItemMap.put(item.sportType, item);
      } else {
        SportSummaryItem sportSummaryItem = sportTypeSportSummaryItemMap.get(item.sportType);
        if (sportSummaryItem != null) {
          sportSummaryItem = mergeSummaryItem(sportSummaryItem, item);
          sportTypeSportSummaryItemMap .put(item.sportType, sportSummaryItem);
        }
      }
    }

    if (sportTypeSportSummaryItemMap.isEmpty()) {
      return sportSummaryItems;
    }

    // Keep the original order, each sport once (at its first place)
    for (int i = 0, size = sportSummaryItemList.size(); i < size; ++i) {
      SportSummaryItem sportTypeSummaryItem = sportSummaryItemList.get(i);
      SportType sportType = sportTypeSummaryItem.sportType;

      if (sportType == SportType.Rest) {
        continue;
      }

      // A GroupRest only separates groups; the sports after it are listed too.
      if (sportType == SportType.GroupRest) {
        continue;
      }

      // Removing the entry makes each type appear once, because its later occurrences find nothing
      // in the map.
      final SportSummaryItem item = sportTypeSportSummaryItemMap.remove(sportType);
      if (item != null) {
        sportSummaryItems.add(item);
      }
    }
    return sportSummaryItems;
  }

  /**
   * Adds up distance, duration and calories; the sport type and segment count are taken from
   * destItem, the later of the two items.
   */
  private static SportSummaryItem mergeSummaryItem(final SportSummaryItem srcItem, final SportSummaryItem destItem) {
    return new SportSummaryItem(destItem.sportType,
                                destItem.segmentCount,
                                destItem.distance + srcItem.distance,
                                destItem.duration + srcItem.duration,
                                destItem.calories + srcItem.calories);
  }

  /**
   * 计算占比<br>
   * 将部分时间与全程时间的比值按照四舍五入转换成百分值输出
   * @param totalTime 全程总时间
   * @param partTime 部分时间
   * @return 百分比
   */
  public static int percentOf(float totalTime, float partTime) {
    // A zero total returns 0 instead of dividing by zero; otherwise 30 of 120 gives 25.
    if (totalTime == 0) {
      return 0;
    }
    return Math.round(100 * ((partTime / totalTime)));
  }

  /**
   * 格式化百分数<br>
   * 当百分数为0时，输出一个"-"符号
   * @param value 百分数
   * @return 按要求格式化过的百分数
   */
  public static String formatPercent(int value) {
    // Zero is shown as a dash, so a share that percentOf rounds to 0 appears as a dash.
    if (value == 0) {
      return "-";
    }
    return value + "%";
  }

  public static void updateItemValue(SportDetailTopSummaryAdapter adapter,
                                     SportDataType dataType, float value, boolean isFinished) {
    // Only the first item whose data type matches is updated, and only that row is refreshed.
    int count = adapter.getItemCount();
    for (int i = 0; i < count; ++i) {
      SummaryItem item = adapter.getItem(i);
      if (item != null && item.dataType == dataType) {
        item.update(item, value, isFinished);
        adapter.notifyItemChanged(i);
        break;
      }
    }
  }

  /** An AI score's (0 to 100) level text, on the pace levels' five steps of 20 points. */
  public static int aiScoreLevel(int aiScore) {
    return paceLevelStringRes(aiScore / 16f);
  }
}
