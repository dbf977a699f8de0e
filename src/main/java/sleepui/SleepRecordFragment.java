package sleepui;

import com.torsazo.health.companion.sleep.SleepDetailFragment;

import dn.SportPresenter;
import ep.SleepDetailPresenter;

/**
 * The sleep record page: the night's details, for the record its host names under "sportId".
 */
public class SleepRecordFragment extends SleepDetailFragment {

    @Override
    protected SportPresenter createPresenter() {
        return new SleepDetailPresenter(requireArguments().getString("sportId"));
    }
}
