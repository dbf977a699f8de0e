package app.resources;

import com.torsazo.companion.R;

/**
 * The health screens' colours and the pressure band labels, under the names the code reads
 * (resource ids from R).
 */
public final class ResColors {

    private ResColors() {
    }

    public static final int pressure_high = R.string.pressure_high;
    public static final int pressure_high_oversea = R.string.pressure_high_oversea;
    public static final int pressure_low = R.string.pressure_low;
    public static final int pressure_low_oversea = R.string.pressure_low_oversea;
    public static final int pressure_medium = R.string.pressure_medium;
    public static final int pressure_medium_oversea = R.string.pressure_medium_oversea;
    public static final int pressure_relax = R.string.pressure_relax;
    public static final int pressure_relax_oversea = R.string.pressure_relax_oversea;
}
