package push;

import com.google.common.base.Optional;

/** Members injector of {@link PushApiHelper}: its primary and secondary push APIs. */
public final class PushManagerInjector {
    private PushManagerInjector() {
    }

    public static void injectPrimaryApi(PushApiHelper instance, Optional<PushApi> api) {
        instance.setPrimaryApi(api);
    }

    public static void injectSecondaryApi(PushApiHelper instance, Optional<PushApi> api) {
        instance.setSecondaryApi(api);
    }
}
