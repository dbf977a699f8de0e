package res;

/**
 * The theme attributes the emulator connection screen colours its progress bar with: the error
 * colour on failure and the primary colour while pairing.
 */
public final class AttrRes {

    private AttrRes() {
    }

    public static final int a = com.google.android.material.R.attr.colorError;
    public static final int b = com.google.android.material.R.attr.colorPrimary;
}
