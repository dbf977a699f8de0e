/*
 * Starts the companion's wearable features and reports paired watches. init sets up the wearable
 * module, registers reportDevices with DeviceReportRegistry and starts sync. It clears stored data
 * now and again on login, logout or forced logout, and lets UnitsUtility read the imperial
 * setting. reportDevices walks the paired nodes and sends each watch with known info, along with
 * its type and capabilities, to the given reporter.
 */
package app.wear;

import android.content.Context;

import com.torsazo.assistant.account.data.AccountManager;
import com.torsazo.companion.WearableModule;
import com.torsazo.companion.base.settings.AppSettings;
import com.torsazo.companion.health.DeviceReportRegistry;
import com.torsazo.companion.health.DeviceReporter;
import com.torsazo.companion.wear.WearInfoManager;
import com.torsazo.companion.wear.WearNode;
import com.torsazo.companion.wear.WearPairingPool;
import com.torsazo.health.companion.system.WearDevices;
import com.torsazo.wear.common.base.TicwatchModels;
import com.torsazo.wear.info.CapabilityHelper;
import com.torsazo.wear.info.WearInfo;
import com.torsazo.wear.util.UnitsUtility;

import java.util.ArrayList;
import java.util.List;

import companionres.Strings;
import datacleanup.DataCleaner;
import wearsync.WearSyncManager;

public abstract class WearDeviceReporter {

    protected Context context;

    private void reportDevices(DeviceReporter reporter) {
        for (WearNode wearNode : WearPairingPool.getInstance().getNodes()) {
            WearInfo wearInfo = WearInfoManager.getInstance().getWearInfo(wearNode.nodeId);
            // Nodes with no info yet are skipped rather than reported with empty data.
            if (wearInfo == null) {
                continue;
            }
            List<String> capabilities = CapabilityHelper.parseCapabilities(wearInfo.wearCapability);
            // Ticwatch models other than the first generation get one extra capability string on
            // top of the parsed ones.
            if (TicwatchModels.isTicwatch(wearInfo.wearType) && !TicwatchModels.isTicwatch1(wearInfo.wearType)) {
                String ticWatchCapability = context.getString(Strings.ticwatchCapability);
                // add the extra capability to a copy of the parsed list.
                capabilities = new ArrayList<>(capabilities);
                capabilities.add(ticWatchCapability);
            }
            reporter.report(WearDevices.DeviceType.Watch, wearNode.deviceId,
                    wearInfo.wearType, capabilities);
        }
    }

    private static boolean isImperial(Context context) {
        return !AppSettings.isUnitMetric(context);
    }

    public void init(Context context) {
        WearableModule.init(context, WearableModule.WearableType.TicWatch);

        WearDeviceReporter self = this;
        // Registers reportDevices as the callback the registry invokes with a reporter.
        DeviceReportRegistry.register(r -> self.reportDevices(r));

        WearSyncManager.getInstance().start();

        // Clears data once at start; the listener below repeats this for login, logout and forced
        // logout and ignores every other account event.
        DataCleaner.clean();
        AccountManager.getInstance().addListener(new AccountManager.AccountChangeListener() {

            @Override
            public void onCancel() {

            }

            @Override
            public void onEvent(AccountManager.AccountChangeEvent event, AccountManager.AccountChangeInfo value) {
                if (event == AccountManager.AccountChangeEvent.OnLogin
                        || event == AccountManager.AccountChangeEvent.OnLogout
                        || event == AccountManager.AccountChangeEvent.OnForceLogout) {
                    DataCleaner.clean();
                }
            }
        });

        // The getter reads the setting on each call, so a unit change takes effect without
        // registering again; metric off means imperial.
        UnitsUtility.setImperialGetter(WearDeviceReporter::isImperial);
    }
}
