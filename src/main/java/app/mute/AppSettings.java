package app.mute;

/**
 * Common read-only view shared by single- and multi-type app settings.
 */
public interface AppSettings {
    boolean getCanMutate();
    String getName();
    boolean isMuted();
}
