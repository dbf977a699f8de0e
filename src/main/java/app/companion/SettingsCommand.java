package app.companion;

/**
 * The commands of the time sync messages on "/settings/rpc": CompanionSettings reads them as 1 to 4,
 * and the data map holds each one as its code, 0 to 3.
 */
final class SettingsCommand {
    /** No command. */
    static final int CODE_ZERO = 1;
    static final int CODE_ONE = 2;
    static final int CODE_TWO = 3;
    static final int CODE_THREE = 4;

    private SettingsCommand() {
    }

    /** The code the data map holds for a command. */
    static int toCode(int command) {
        return command - CODE_ZERO;
    }
}
