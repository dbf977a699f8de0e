/*
 * Moves one watch over to a new phone: a one-shot enable call with a typed error result, and two
 * state flows for whether switching is available and how it stands.
 */
package phoneswitching;

import com.google.android.libraries.wear.companion.phoneswitching.EnablePhoneSwitchingError;
import com.google.android.libraries.wear.companion.phoneswitching.PhoneSwitchingAvailability;
import com.google.android.libraries.wear.companion.phoneswitching.PhoneSwitchingStatus;

import kotlin.Unit;
import reactive.Observable;
import reactive.StateFlow;
import result.Result2;

/** Moving one watch over to a new phone. */
public interface PhoneSwitchingModel {
    /**
     * Emits one Result2 holding Unit or an EnablePhoneSwitchingError.
     */
    Observable<Result2<Unit, EnablePhoneSwitchingError>> enable();

    StateFlow<PhoneSwitchingAvailability> getPhoneSwitchingAvailability();

    StateFlow<PhoneSwitchingStatus> getPhoneSwitchingStatus();
}
