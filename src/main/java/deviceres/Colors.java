package deviceres;

import com.torsazo.companion.R;

/**
 * The app's colours under the names the code reads (resource ids from R).
 */
public final class Colors {

    private Colors() {
    }

    public static final int recommend_price = R.color.recommend_price;
}
