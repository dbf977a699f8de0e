package licenses;

import com.google.android.libraries.wear.companion.watchlicenses.Version;

import kotlin.Unit;
import reactive.Observable;
import result.Result2;

/** The open-source licences of one watch's software, read from the watch over the data layer. */
public interface LicensesModel {
    /** The watch's app licences, one request per entry; fails when the watch has none to give. */
    Observable<Result2<LicenseIndex, Unit>> getIndex();

    /** The licence text of the watch's system partitions, as one HTML page. */
    Observable<Result2<LicenseContentResult, Unit>> getSystemLicenses();

    Observable<Result2<LicenseContentResult, Unit>> getAppLicense(LicenseRequest key);

    /** Which licence protocol the watch speaks. */
    Observable<Version> getApiVersion();
}
