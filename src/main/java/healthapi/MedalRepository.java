package healthapi;

/** The medal service, as the medal view model uses it. */
public class MedalRepository {
    final MedalApi api;

    public MedalRepository(MedalApi api) {
        this.api = api;
    }
}
