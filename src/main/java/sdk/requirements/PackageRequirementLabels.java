/*
 * Computes once, at class load, a String array from the SDK tag of SdkRequirements and the fixed
 * label "[PackageRequirement]", and returns that same array to every caller.
 */
package sdk.requirements;

import com.google.android.gms.internal.wear_companion.TagValidator;

public final class PackageRequirementLabels {
    private static final String[] packageRequirementLabels = TagValidator.makeTagPair(SdkRequirements.instance.getSdkTag(), "[PackageRequirement]");

    public static final String[] getPackageRequirementLabels() {
        return packageRequirementLabels;
    }
}
