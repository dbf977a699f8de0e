/*
 * Checks whether an id starts with the "derived:" prefix; null throws.
 */
package devicesync;

public interface DerivedIds {
    static boolean isDerivedId(String derivedId) {
       return derivedId.startsWith("derived:");
    }
}
