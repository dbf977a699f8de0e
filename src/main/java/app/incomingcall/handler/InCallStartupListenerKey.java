package app.incomingcall.handler;

import com.google.android.gms.internal.wear_companion.LogFlags;
import com.google.android.gms.internal.wear_companion.TagValidator;

public final class InCallStartupListenerKey {
    private static final String key;

    static {
        // Computed once at class load; TagValidator.validateTag runs on the tag before it is stored.
        String tagId = LogFlags.truncateTag("InCallStartupListener");
        TagValidator.validateTag(tagId);
        key = tagId;
    }

    public static final String getKey() {
        return key;
    }
}
