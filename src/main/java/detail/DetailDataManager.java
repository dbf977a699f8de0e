package detail;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.torsazo.companion.sleep.music.snore.db.AppDataBase;
import com.torsazo.health.companion.noise.NoiseStats;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import loader.DataListener;
import loader.LoadState;

/**
 * Loads the data of the health detail page shown, off the main thread, and hands it to the one
 * registered listener. Only the latest request is answered: a page swiped past gets nothing.
 */
public class DetailDataManager {

    /** The noise detail's data type: the sound levels the phone has measured. */
    public static final int TYPE_NOISE = 12;

    private static final String TAG = "DetailDataManager";
    private static final DetailDataManager INSTANCE = new DetailDataManager();

    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private DataListener listener;
    private List<Long> currentList = new ArrayList<>();
    private int request;

    public static DetailDataManager getInstance() {
        return INSTANCE;
    }

    public void register(DataListener listener) {
        this.listener = listener;
    }

    public void unregister() {
        listener = null;
    }

    /** The starts of the periods the pager now pages through, oldest first. */
    public List<Long> getCurrentList() {
        return currentList;
    }

    void setCurrentList(List<Long> currentList) {
        this.currentList = currentList;
    }

    /** Loads the data of the type in [start, end) for a page of the date type (1 day, 2 week, 3 month). */
    @SuppressWarnings("unchecked")
    void load(Context context, int dataType, int dateType, long start, long end) {
        Context appContext = context.getApplicationContext();
        int id = ++request;
        executor.execute(() -> {
            Object data = null;
            boolean failed = false;
            try {
                if (dataType == TYPE_NOISE) {
                    data = NoiseStats.build(start, dateType,
                            AppDataBase.Companion.getDatabase(appContext).getDecibelDao().getBetween(start, end - 1));
                }
            } catch (RuntimeException e) {
                Log.w(TAG, "Could not load the detail data", e);
                failed = true;
            }
            LoadState state = new LoadState(failed, data);
            Object result = data;
            mainHandler.post(() -> {
                if (id == request && listener != null) {
                    listener.onDataUpdate(state, result);
                }
            });
        });
    }
}
