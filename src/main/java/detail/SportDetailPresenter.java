package detail;

import com.torsazo.health.common.data.pojo.UserProfile;
import com.torsazo.health.companion.sport.viewmodel.pojo.UiTrain;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import heartrate.HeartRatePoint;
import io.reactivex.Observable;
import mvp.LoadState;
import presenter.BasePresenter;
import sportdata.LapSplit;
import sportdata.PacePoint;
import sportdata.SpeedPoint;
import sportdata.SportSummary;
import sportdata.StrideFreqPoint;
import sportdata.StridePoint;
import sportdata.SwimStroke;
import sportdata.TrackPoint;
import swim.LapStat;

/**
 * The newer workout page's presenter: the workout as {@link sportdetail.SportDetailPresenter}
 * reads it from Health Connect (summary, heart rate, speed, route), the pace worked out from the
 * speed samples, and the parts Health Connect's stand-in keeps none of (laps, strides, cadence,
 * training sets, swim laps and strokes) as empty lists. Confirming the exit ends a workout that is
 * still running; once it is loaded again the save result is true.
 */
public class SportDetailPresenter extends BasePresenter {

    private final sportdetail.SportDetailPresenter workout;
    private volatile boolean exiting;

    public SportDetailPresenter(String sportId) {
        workout = new sportdetail.SportDetailPresenter(sportId);
    }

    public void setImperial(boolean imperial) {
        workout.setImperial(imperial);
    }

    public void setUserProfile(UserProfile userProfile) {
        workout.setUserProfile(userProfile);
    }

    public Observable<List<LoadState>> refreshState() {
        return workout.refreshEvents();
    }

    /** The summary with its goal (the main value's type and goal), calories and trips under the names this page reads. */
    public Observable<SportSummary> summary() {
        return workout.summary().map(summary -> {
            summary.metric = summary.mainDataType;
            summary.metricValue = summary.target;
            summary.calories = summary.calorie;
            summary.swimTrips = summary.tripCount;
            return summary;
        });
    }

    public Observable<List<HeartRatePoint>> heartRates() {
        return workout.heartRatePoints();
    }

    public Observable<List<SpeedPoint>> speeds() {
        return workout.speedPoints();
    }

    public Observable<List<TrackPoint>> trackPoints() {
        return workout.routePoints();
    }

    /** The pace of each speed sample that moves (minutes per kilometer). */
    public Observable<List<PacePoint>> paces() {
        return workout.speedPoints().map(speeds -> {
            List<PacePoint> paces = new ArrayList<>();
            for (SpeedPoint speed : speeds) {
                if (speed.speed > 0) {
                    paces.add(new PacePoint(speed.timeMillis, 1000f / (60f * speed.speed)));
                }
            }
            return paces;
        });
    }

    public Observable<List<LapSplit>> laps() {
        return none();
    }

    public Observable<List<StridePoint>> strides() {
        return none();
    }

    public Observable<List<StrideFreqPoint>> strideFrequencies() {
        return none();
    }

    public Observable<List<UiTrain>> trainings() {
        return none();
    }

    public Observable<List<LapStat>> swimLaps() {
        return none();
    }

    public Observable<List<SwimStroke>> swimStrokes() {
        return none();
    }

    /** True once the workout has been loaded again after the exit was confirmed. */
    public Observable<Boolean> saveResult() {
        return workout.refreshEvents().filter(states -> exiting).map(states -> states.contains(LoadState.LOADED));
    }

    /** Ends the workout now when it is still running, then loads it again. */
    public void confirmExit() {
        exiting = true;
        workout.endSport();
    }

    /** An empty list each time the workout loads: Health Connect's stand-in keeps none of these. */
    private <T> Observable<List<T>> none() {
        return workout.heartRatePoints().map(points -> Collections.<T>emptyList());
    }
}
