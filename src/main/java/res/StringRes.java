package res;

import com.torsazo.setup.R;

/**
 * The strings of the setup flow's battery optimisation, connection result and emulator connection
 * screens under the names they read (resource ids from R).
 */
public final class StringRes {

    private StringRes() {
    }

    public static final int battery_optimization_confirm = R.string.battery_optimization_confirm;
    public static final int battery_optimization_message = R.string.battery_optimization_message;
    public static final int battery_optimization_title = R.string.battery_optimization_title;
    public static final int connectionFailedMessage = R.string.connection_failed_message;
    public static final int connectionFailedTitle = R.string.connection_failed_title;
    public static final int connectionSuccessTitle = R.string.connection_success_title;
    public static final int skip = R.string.setup_skip;
    public static final int emulatorConnectionSuccess = R.string.emulator_connection_success;
    public static final int emulatorConnectionConnecting = R.string.emulator_connection_connecting;
    public static final int emulatorConnectionFailed = R.string.emulator_connection_failed;
}
