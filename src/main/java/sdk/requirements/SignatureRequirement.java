package sdk.requirements;

import java.util.List;

/** The requirement that a package is signed with one of the given certificate digests. */
public final class SignatureRequirement extends RequirementsBase {
    private final List<String> signatures;

    public SignatureRequirement(List<String> signatures) {
        this.signatures = signatures;
    }
}
