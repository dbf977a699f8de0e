package push;

import android.content.Context;

/** Makes the app's {@link PushApiHelper}; its push APIs are injected afterwards. */
public final class PushManagerFactory {
    private PushManagerFactory() {
    }

    public static PushApiHelper create(Context context) {
        return new PushApiHelper(context);
    }
}
