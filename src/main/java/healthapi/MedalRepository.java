package healthapi;

import com.torsazo.companion.health.entity.MedalList;

import rx.Observable;

/** The medal service, as the medal view model uses it. */
public class MedalRepository {
    final MedalApi api;

    public MedalRepository(MedalApi api) {
        this.api = api;
    }

    /** The medals of the months from startMonth to endMonth, for the session. */
    public Observable<MedalList> getMedals(String sessionId, String startMonth, String endMonth) {
        return api.api.getMedals(sessionId, startMonth, endMonth);
    }
}
