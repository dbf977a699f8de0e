package sdk.requirements;

import java.util.Collections;
import java.util.List;

/** A package the SDK needs, with its lowest version code and the requirement on its signature. */
public final class PackageRequirement {
    /** The certificate digests the SDK accepts for the watch app; none are known to this build. */
    public static final List<String> signatures = Collections.emptyList();

    private final String packageName;
    private final long minVersionCode;
    private final RequirementsBase signatureRequirement;

    public PackageRequirement(String packageName, long minVersionCode, RequirementsBase signatureRequirement) {
        this.packageName = packageName;
        this.minVersionCode = minVersionCode;
        this.signatureRequirement = signatureRequirement;
    }
}
