/*
 * An app's mute setting: its name, whether muted, and whether that may change.
 */
package app.mute

interface AppSettings {
    val canMutate: Boolean
    val name: String
    val isMuted: Boolean
}
