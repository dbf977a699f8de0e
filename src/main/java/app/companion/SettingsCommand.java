package app.companion;

/**
 * The commands of a {@link CompanionSettings} message on "/settings/rpc": each code is the stored
 * number plus one, so 0 means no code (numbers chosen in this build).
 */
final class SettingsCommand {
    /** No command. */
    static final int CODE_ZERO = 1;
    /** The phone asks the watch to start a time update. */
    static final int CODE_ONE = 2;
    /** The phone's time, sent to the watch. */
    static final int CODE_TWO = 3;
    /** The watch asks the phone for its time. */
    static final int CODE_THREE = 4;

    private SettingsCommand() {
    }

    /** The stored number of a command code. */
    static int toCode(int command) {
        return command - 1;
    }
}
