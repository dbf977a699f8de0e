package sdk.requirements;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.pm.PackageInfoCompat;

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

    /** True when this package is installed on the phone at its lowest version code or later. */
    public boolean isChinaPhone(Context context) {
        try {
            return PackageInfoCompat.getLongVersionCode(context.getPackageManager().getPackageInfo(packageName, 0)) >= minVersionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
