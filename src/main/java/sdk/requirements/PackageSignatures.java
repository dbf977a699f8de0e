package sdk.requirements;

/** The requirement that a package is signed like the platform's own Play services. */
public final class PackageSignatures extends RequirementsBase {
    public static final PackageSignatures instance = new PackageSignatures();

    private PackageSignatures() {
    }
}
