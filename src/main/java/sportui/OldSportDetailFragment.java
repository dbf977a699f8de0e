package sportui;

import app.health.sport.SportDetailFragment;

/**
 * The older workout details page, shown while the app setting "new_sport_details" is off: the page
 * of {@link SportDetailFragment}, with the same arguments ("sportId", "type").
 */
public class OldSportDetailFragment extends SportDetailFragment {
}
