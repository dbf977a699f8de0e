package res;

import com.torsazo.setup.R;

/** The emulator connection screen's options menu (its item leaves the setup). */
public final class MenuRes {

    private MenuRes() {
    }

    public static final int emulatorConnection = R.menu.emulator_connection;
}
