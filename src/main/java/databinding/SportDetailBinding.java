/*
 * Collects typed references to the workout details page's views, grouped by card. inflate creates
 * the sport_detail layout, and the constructor looks up the header and goal views on the root,
 * then builds one holder per card from that card's container. Each holder searches only its own
 * container's subtree. No lookup is null-checked, so an id absent from the layout leaves its field
 * null, while an absent card container makes that card's constructor throw NullPointerException.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.torsazo.companion.R;
import com.torsazo.health.companion.sport.view.HeartRateView;
import com.torsazo.health.companion.sport.view.PaceViewNew;
import com.torsazo.health.companion.sport.view.PercentView;
import com.torsazo.health.companion.sport.view.SpeedViewNew;
import com.torsazo.health.companion.sport.view.StrideViewNew;
import com.torsazo.health.companion.sport.view.TrainingView;

/**
 * View binding of the newer workout details page ({@code layout/sport_detail}): the header, the
 * goal card, the summary tiles and one card a graph, each card's views under the names the page reads.
 */
public final class SportDetailBinding {

    /**
     * The inflated root, cast to LinearLayout in inflate; this class does not implement
     * ViewBinding, though getRoot has the same shape.
     */
    private final LinearLayout root;
    public final Toolbar toolbar;
    public final SwipeRefreshLayout refreshLayout;
    public final ImageView sportIcon;
    public final TextView sportName;
    public final TextView sportTime;
    public final LinearLayout targetCard;
    /**
     * targetCard through targetText are looked up on the whole page, not inside targetCard, so
     * their ids need only be unique on the page.
     */
    public final PercentView targetProgress;
    public final View targetTag;
    public final TextView targetText;
    public final RecyclerView summaryList;

    public final HeartRateCard heartRateCard;
    public final PaceCard paceCard;
    /**
     * The speed and both stride cards reuse the generic StatCard with their own id sets, while
     * heart rate and pace have subclasses that add views; the two stride cards share the
     * StrideViewNew chart type but use different ids.
     */
    public final StatCard<SpeedViewNew> speedCard;
    public final StatCard<StrideViewNew> strideFreqCard;
    public final StatCard<StrideViewNew> strideCard;
    public final ElevationCard elevationCard;
    public final AiScoreCard aiScoreCard;
    public final RecoveryCard recoveryCard;
    public final SwimCard swimCard;
    public final HiitCard hiitCard;
    public final LapCard lapCard;
    public final GpsCard gpsCard;
    public final TrainingCard trainingCard;

    /**
     * The header lookups store null for a missing id, while the card constructors call
     * findViewById on their container and so need every container id to resolve. No lookup reads
     * an earlier field, so the order of these steps carries no dependency.
     */
    private SportDetailBinding(LinearLayout root) {
        this.root = root;
        // Header fields with a concrete declared type, such as toolbar, throw ClassCastException
        // here if their id names a view of another class.
        toolbar = root.findViewById(R.id.sport_detail_toolbar);
        refreshLayout = root.findViewById(R.id.sport_detail_refresh);
        sportIcon = root.findViewById(R.id.sport_icon);
        sportName = root.findViewById(R.id.sport_name);
        sportTime = root.findViewById(R.id.sport_time);
        targetCard = root.findViewById(R.id.target_card);
        targetProgress = root.findViewById(R.id.target_progress);
        targetTag = root.findViewById(R.id.target_tag);
        targetText = root.findViewById(R.id.target_text);
        summaryList = root.findViewById(R.id.summary_list);
        heartRateCard = new HeartRateCard(root.findViewById(R.id.heart_rate_card));
        paceCard = new PaceCard(root.findViewById(R.id.pace_card));
        // Each generic StatCard call passes ids in the fixed order chart, mean value, mean unit,
        // highest value, highest unit. Swapping two of the four text ids binds views to the wrong
        // fields with no error, since all four are TextViews.
        speedCard = new StatCard<>(root.findViewById(R.id.speed_card), R.id.speed_chart,
                R.id.speed_avg_value, R.id.speed_avg_unit, R.id.speed_max_value, R.id.speed_max_unit);
        strideFreqCard = new StatCard<>(root.findViewById(R.id.stride_freq_card), R.id.stride_freq_chart,
                R.id.stride_freq_avg_value, R.id.stride_freq_avg_unit, R.id.stride_freq_max_value, R.id.stride_freq_max_unit);
        strideCard = new StatCard<>(root.findViewById(R.id.stride_card), R.id.stride_chart,
                R.id.stride_avg_value, R.id.stride_avg_unit, R.id.stride_max_value, R.id.stride_max_unit);
        elevationCard = new ElevationCard(root.findViewById(R.id.elevation_card));
        aiScoreCard = new AiScoreCard(root.findViewById(R.id.ai_score_card));
        recoveryCard = new RecoveryCard(root.findViewById(R.id.recovery_card));
        swimCard = new SwimCard(root.findViewById(R.id.swim_card));
        hiitCard = new HiitCard(root.findViewById(R.id.hiit_card));
        lapCard = new LapCard(root.findViewById(R.id.lap_card));
        gpsCard = new GpsCard(root.findViewById(R.id.gps_card));
        trainingCard = new TrainingCard(root.findViewById(R.id.training_card));
    }

    public static SportDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent, if any, only supplies layout params, and attaching happens below;
        // attachToParent true with a null parent throws NullPointerException at addView. Instances
        // come only from this method, since the constructor is private.
        View root = inflater.inflate(R.layout.sport_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Throws ClassCastException if the layout's root is not a LinearLayout.
        return new SportDetailBinding((LinearLayout) root);
    }

    public LinearLayout getRoot() {
        return root;
    }

    /** A card with a chart and its mean and highest value, each with its unit. */
    public static class StatCard<C extends View> {
        public final LinearLayout container;
        /**
         * C is the chart's view type. Because C is erased, no cast is checked when it is stored,
         * so a view of the wrong class surfaces as ClassCastException only where a caller reads
         * chart as its concrete type, such as heartRateCard.chart as HeartRateView.
         */
        public final C chart;
        public final TextView avgValue;
        public final TextView avgUnit;
        public final TextView maxValue;
        public final TextView maxUnit;

        /**
         * Package-private, so only this binding builds cards. container must be non-null, and any
         * id not found under it leaves that field null.
         */
        StatCard(LinearLayout container, int chartId, int avgValueId, int avgUnitId, int maxValueId, int maxUnitId) {
            this.container = container;
            chart = container.findViewById(chartId);
            avgValue = container.findViewById(avgValueId);
            avgUnit = container.findViewById(avgUnitId);
            maxValue = container.findViewById(maxValueId);
            maxUnit = container.findViewById(maxUnitId);
        }
    }

    /** The card {@code heart_rate_card} and its views. */
    public static final class HeartRateCard extends StatCard<HeartRateView> {
        /**
         * Bound from detailInfoFirst and looked up inside this card only, so it resolves to this
         * card's button even if another card reuses the id.
         */
        public final ImageView infoButton;
        /**
         * Five heart-rate zones (warm-up, fat burn, aerobic, anaerobic, dangerous), each with a
         * label, bar, time and range view, make 20 fields, bound by ids of the form
         * heart_rate_<zone>_<part>.
         */
        public final TextView warmUpLabel;
        public final ProgressBar warmUpBar;
        public final TextView warmUpTime;
        public final TextView warmUpRange;
        public final TextView fatBurnLabel;
        public final ProgressBar fatBurnBar;
        public final TextView fatBurnTime;
        public final TextView fatBurnRange;
        public final TextView aerobicLabel;
        public final ProgressBar aerobicBar;
        public final TextView aerobicTime;
        public final TextView aerobicRange;
        public final TextView anaerobicLabel;
        public final ProgressBar anaerobicBar;
        public final TextView anaerobicTime;
        public final TextView anaerobicRange;
        public final TextView dangerousLabel;
        public final ProgressBar dangerousBar;
        public final TextView dangerousTime;
        public final TextView dangerousRange;

        HeartRateCard(LinearLayout container) {
            // The superclass binds the chart and the mean and highest views from the heart_rate_
            // ids, and the type argument makes chart a HeartRateView.
            super(container, R.id.heart_rate_chart, R.id.heart_rate_avg_value, R.id.heart_rate_avg_unit, R.id.heart_rate_max_value, R.id.heart_rate_max_unit);
            infoButton = container.findViewById(R.id.detailInfoFirst);
            warmUpLabel = container.findViewById(R.id.heart_rate_warm_up_label);
            warmUpBar = container.findViewById(R.id.heart_rate_warm_up_bar);
            warmUpTime = container.findViewById(R.id.heart_rate_warm_up_time);
            warmUpRange = container.findViewById(R.id.heart_rate_warm_up_range);
            fatBurnLabel = container.findViewById(R.id.heart_rate_fat_burn_label);
            fatBurnBar = container.findViewById(R.id.heart_rate_fat_burn_bar);
            fatBurnTime = container.findViewById(R.id.heart_rate_fat_burn_time);
            fatBurnRange = container.findViewById(R.id.heart_rate_fat_burn_range);
            aerobicLabel = container.findViewById(R.id.heart_rate_aerobic_label);
            aerobicBar = container.findViewById(R.id.heart_rate_aerobic_bar);
            aerobicTime = container.findViewById(R.id.heart_rate_aerobic_time);
            aerobicRange = container.findViewById(R.id.heart_rate_aerobic_range);
            anaerobicLabel = container.findViewById(R.id.heart_rate_anaerobic_label);
            anaerobicBar = container.findViewById(R.id.heart_rate_anaerobic_bar);
            anaerobicTime = container.findViewById(R.id.heart_rate_anaerobic_time);
            anaerobicRange = container.findViewById(R.id.heart_rate_anaerobic_range);
            dangerousLabel = container.findViewById(R.id.heart_rate_dangerous_label);
            dangerousBar = container.findViewById(R.id.heart_rate_dangerous_bar);
            dangerousTime = container.findViewById(R.id.heart_rate_dangerous_time);
            dangerousRange = container.findViewById(R.id.heart_rate_dangerous_range);
        }
    }

    /** The card {@code pace_card} and its views. */
    public static final class PaceCard extends StatCard<PaceViewNew> {
        /**
         * Bound from detailInfoSecond; the chart is typed PaceViewNew through the StatCard type
         * argument.
         */
        public final ImageView infoButton;

        PaceCard(LinearLayout container) {
            super(container, R.id.pace_chart, R.id.pace_avg_value, R.id.pace_avg_unit, R.id.pace_max_value, R.id.pace_max_unit);
            infoButton = container.findViewById(R.id.detailInfoSecond);
        }
    }

    /** The card {@code elevation_card} and its views. */
    public static final class ElevationCard {
        /**
         * Not a StatCard: it has no chart, only up and down values, each with a unit view.
         */
        public final LinearLayout container;
        public final TextView upValue;
        public final TextView upUnit;
        public final TextView downValue;
        public final TextView downUnit;

        ElevationCard(LinearLayout container) {
            this.container = container;
            upValue = container.findViewById(R.id.elevation_up_value);
            upUnit = container.findViewById(R.id.elevation_up_unit);
            downValue = container.findViewById(R.id.elevation_down_value);
            downUnit = container.findViewById(R.id.elevation_down_unit);
        }
    }

    /** The card {@code ai_score_card} and its views. */
    public static final class AiScoreCard {
        public final LinearLayout container;
        public final TextView value;
        public final TextView unit;
        public final TextView level;

        AiScoreCard(LinearLayout container) {
            this.container = container;
            value = container.findViewById(R.id.ai_score_value);
            unit = container.findViewById(R.id.ai_score_unit);
            level = container.findViewById(R.id.ai_score_level);
        }
    }

    /** The card {@code recovery_card} and its views. */
    public static final class RecoveryCard {
        public final LinearLayout container;
        /**
         * Bound from tipInfoFirst; the other tipInfo id, tipInfoSecond, is the GPS card's track
         * button.
         */
        public final ImageView infoButton;
        public final TextView hoursValue;
        public final TextView hoursUnit;
        /**
         * Minutes have a value view but no unit field, unlike hours.
         */
        public final TextView minutesValue;
        public final TextView endText;

        RecoveryCard(LinearLayout container) {
            this.container = container;
            infoButton = container.findViewById(R.id.tipInfoFirst);
            hoursValue = container.findViewById(R.id.recovery_hours_value);
            hoursUnit = container.findViewById(R.id.recovery_hours_unit);
            minutesValue = container.findViewById(R.id.recovery_minutes_value);
            endText = container.findViewById(R.id.recovery_end_text);
        }
    }

    /** The card {@code swim_card} and its views. */
    public static final class SwimCard {
        public final LinearLayout container;
        public final TextView tripsValue;
        public final TextView poolLengthValue;
        /**
         * strokeInfoButton and lapInfoButton come from detailInfoThird and detailInfoFourth;
         * strokeList is a RecyclerView, while lapTable is a plain LinearLayout.
         */
        public final ImageView strokeInfoButton;
        public final RecyclerView strokeList;
        public final ImageView lapInfoButton;
        public final LinearLayout lapTable;

        SwimCard(LinearLayout container) {
            this.container = container;
            tripsValue = container.findViewById(R.id.swim_trips_value);
            poolLengthValue = container.findViewById(R.id.swim_pool_length_value);
            strokeInfoButton = container.findViewById(R.id.detailInfoThird);
            strokeList = container.findViewById(R.id.swim_stroke_list);
            lapInfoButton = container.findViewById(R.id.detailInfoFourth);
            lapTable = container.findViewById(R.id.swim_lap_table);
        }
    }

    /** The card {@code hiit_card} and its views. */
    public static final class HiitCard {
        public final LinearLayout container;
        public final RecyclerView list;

        HiitCard(LinearLayout container) {
            this.container = container;
            list = container.findViewById(R.id.hiit_list);
        }
    }

    /** The card {@code lap_card} and its views. */
    public static final class LapCard {
        public final LinearLayout container;
        public final TextView title;
        public final RecyclerView list;

        LapCard(LinearLayout container) {
            this.container = container;
            title = container.findViewById(R.id.lap_title);
            list = container.findViewById(R.id.lap_list);
        }
    }

    /** The card {@code gps_card} and its views. */
    public static final class GpsCard {
        public final LinearLayout container;
        /**
         * A TextView rather than an ImageView, bound from tipInfoSecond.
         */
        public final TextView trackButton;
        public final TextView distanceValue;
        public final TextView distanceUnit;
        public final TextView speedText;
        public final FrameLayout mapContainer;
        public final ImageView emptyImage;
        public final TextView emptyText;
        public final TextView trackLegend;

        GpsCard(LinearLayout container) {
            this.container = container;
            trackButton = container.findViewById(R.id.tipInfoSecond);
            distanceValue = container.findViewById(R.id.gps_distance_value);
            distanceUnit = container.findViewById(R.id.gps_distance_unit);
            speedText = container.findViewById(R.id.gps_speed_text);
            mapContainer = container.findViewById(R.id.gps_map_container);
            emptyImage = container.findViewById(R.id.gps_empty_image);
            emptyText = container.findViewById(R.id.gps_empty_text);
            trackLegend = container.findViewById(R.id.gps_track_legend);
        }
    }

    /** The card {@code training_card} and its views. */
    public static final class TrainingCard {
        public final LinearLayout container;
        public final TextView title;
        public final TrainingView chart;

        TrainingCard(LinearLayout container) {
            this.container = container;
            title = container.findViewById(R.id.training_title);
            // Unlike StatCard's chart, this field has a concrete type, so a training_chart of
            // another class throws ClassCastException right here in the constructor.
            chart = container.findViewById(R.id.training_chart);
        }
    }
}
