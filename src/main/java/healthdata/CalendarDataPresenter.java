package healthdata;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.torsazo.companion.sleep.music.snore.db.AppDataBase;
import com.torsazo.health.common.data.pojo.SportType;

import java.time.Instant;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.sleepdata.Decibel;
import detail.DetailDataManager;
import io.reactivex.Observable;
import reactive.DataHolder;

/**
 * The days of a month that hold data of the health calendar's data type, read off the main thread
 * while the calendar is started. The noise calendar's days are those with sound level readings;
 * no other type has stored data in this build, so their months have no marked days.
 */
public class CalendarDataPresenter {

    private final Context context;
    private final int dataType;
    private final DataHolder<List<Integer>> sportDates = new DataHolder<>();
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean started;

    public CalendarDataPresenter(Context context, int dataType) {
        this.context = context.getApplicationContext();
        this.dataType = dataType;
    }

    /** The calendar of one kind of workout: the workout records are not stored on the phone. */
    public CalendarDataPresenter(Context context, int dataType, SportType sportType) {
        this(context, dataType);
    }

    public void start() {
        started = true;
    }

    public void stop() {
        started = false;
    }

    /** Changes of the stored data: the phone's stores report none, so this never fires. */
    public Observable<Object> dataChanges() {
        return Observable.never();
    }

    public DataHolder<List<Integer>> sportDates() {
        return sportDates;
    }

    /** Reloads the days of the month in [start, end]. */
    public void refresh(long start, long end) {
        load(start, end);
    }

    /** Loads the days (1-based days of the month) in [start, end] that hold data. */
    public void load(long start, long end) {
        EXECUTOR.execute(() -> {
            List<Integer> days = new ArrayList<>();
            if (dataType == DetailDataManager.TYPE_NOISE) {
                ZoneId zone = ZoneId.systemDefault();
                for (Decibel reading : AppDataBase.Companion.getDatabase(context).getDecibelDao().getBetween(start, end - 1)) {
                    int day = Instant.ofEpochMilli(reading.getTime()).atZone(zone).getDayOfMonth();
                    if (!days.contains(day)) {
                        days.add(day);
                    }
                }
            }
            mainHandler.post(() -> {
                if (started) {
                    sportDates.setData(days);
                }
            });
        });
    }
}
