/*
 * Holds fixed package requirements and the SDK log tag as static values set at class load. The
 * single instance exposes only the tag, while the two package requirements are read through static
 * getters.
 */
package sdk.requirements;

import com.google.android.gms.internal.wear_companion.LogFlags;
import com.google.android.gms.internal.wear_companion.TagValidator;

public final class SdkRequirements {
    public static final SdkRequirements instance = new SdkRequirements();

    /**
     * Each requirement pairs a package name with a numeric value and a signature source; the
     * second uses 0 and a SignatureRequirement built from PackageRequirement.signatures.
     */
    private static final PackageRequirement gmsRequirement = new PackageRequirement("com.google.android.gms", 213012000L, PackageSignatures.instance);
    private static final PackageRequirement wearableRequirement = new PackageRequirement("com.google.android.wearable.app.cn", 0L, new SignatureRequirement(PackageRequirement.signatures));
    private static final DefaultRequirements defaultRequirement = DefaultRequirements.instance;
    private static final String sdkTag;
    static {
        // The tag passes through LogFlags.truncateTag and then TagValidator.validateTag before it
        // is stored; PackageRequirementLabels reads it through instance.
        String tag = LogFlags.truncateTag("SdkRequirements");
        TagValidator.validateTag(tag);
        sdkTag = tag;
    }

    private SdkRequirements() {
    }

    public static final PackageRequirement getWearableRequirement() {
        return wearableRequirement;
    }

    public static final PackageRequirement getGmsRequirement() {
        return gmsRequirement;
    }

    public final String getSdkTag() {
        return sdkTag;
    }
}
