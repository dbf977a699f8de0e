/*
 * Declares an empty internal class with no members.
 */
package marker

internal class MarkerStub
