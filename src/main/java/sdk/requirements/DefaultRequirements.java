/*
 * A single shared RequirementsBase with nothing added; the private constructor blocks other
 * instances.
 */
package sdk.requirements;

public final class DefaultRequirements extends RequirementsBase {
    public static final DefaultRequirements instance = new DefaultRequirements();

    private DefaultRequirements() {
    }
}
