/*
 * Collector for lists of active phone subscriptions that chooses carrier settings for a paired
 * watch's eSIM. With no subscription, it applies the carrier config looked up for the watch's
 * subscription key, with no phone subscription attached. With exactly one, it applies that config
 * together with the single subscription. With several, it clears the selection. Every path then
 * refreshes the eSIM model's supported flows and launches a carrier-config write on the main
 * dispatcher.
 */
package com.google.android.gms.internal.wear_companion;

import android.util.Log;
import com.google.android.libraries.wear.companion.esim.carrier.CarrierConfigController;
import com.google.android.libraries.wear.companion.esim.carrier.CarrierConfigurationsKt;
import esimmodel.EsimDeviceInfo;
import esim.PhoneSubscription;
import java.util.List;
import kotlin.text.StringsKt;
import com.google.android.libraries.wear.companion.watch.PairedWatch;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlin.coroutines.Continuation;

final class SubscriptionListCollector implements kotlinx.coroutines.flow.FlowCollector {
    final EsimProfileHandlingServiceManager service;
    final PairedWatch model;

    SubscriptionListCollector(EsimProfileHandlingServiceManager esimProfileHandlingServiceManager, PairedWatch pairedWatch) {
        this.service = esimProfileHandlingServiceManager;
        this.model = pairedWatch;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        // The value must be a List; its elements are read as PhoneSubscription where needed.
        return handleSubscriptions((List) value, continuation);
    }

    // Log messages are split into chunks so each line stays within the logcat size limit.
    public final Object handleSubscriptions(List list, Continuation continuation) {
        if (list.isEmpty()) {
            String[] logTags = EsimProfileHandlingServiceManager.getLogTags();
            String tag = logTags[0];
            // Logs when the tag is loggable at DEBUG on user builds and at INFO otherwise, but the
            // lines themselves are written with Log.d.
            if (LogTagUtilsKt.isUserBuild() ? Log.isLoggable(tag, Log.DEBUG) : Log.isLoggable(tag, Log.INFO)) {
                // Chunk length leaves room for the prefix, the joining space and the tag: with a
                // 7-character tag and a 10-character prefix, each chunk holds 4064 - 10 - 1 - 7 =
                // 4046 characters.
                List<String> chunk = StringsKt.chunked("Active subscription not found! Slot index 0 is chosen.", 4064 - logTags[1].length() - 1 - logTags[0].length());
                for (String line : chunk) {
                    Log.d(logTags[0], logTags[1] + " " + line);
                }
            }
            CarrierConfigController controller = EsimProfileHandlingServiceManager.getCarrierConfigProvider(this.service);
            // The current device info may be null, and then lookupRegistry receives a null
            // subscription key.
            EsimDeviceInfo currentValue = (EsimDeviceInfo) this.model.getEsimModel().getEsimDeviceInfo().getCurrentValue();
            // The null second argument applies the looked-up config with no phone subscription
            // attached.
            controller.applyConfig(CarrierConfigurationsKt.lookupRegistry(currentValue != null ? currentValue.getSubscriptionKey() : null, EsimProfileHandlingServiceManager.getEsimConfiguration(this.service).getCarrierConfigsProvider(), EsimProfileHandlingServiceManager.getEsimConfiguration(this.service).isCarrierConfigsOverrideEnabled()), null);
        } else if (list.size() == 1) {
            String[] logTags = EsimProfileHandlingServiceManager.getLogTags();
            String tag = logTags[0];
            if (LogTagUtilsKt.isUserBuild() ? Log.isLoggable(tag, Log.DEBUG) : Log.isLoggable(tag, Log.INFO)) {
                List<String> chunk = StringsKt.chunked("Only one active subscription found: ".concat(String.valueOf(((PhoneSubscription) list.get(0)).getSubscriptionId())), 4064 - logTags[1].length() - 1 - logTags[0].length());
                for (String line : chunk) {
                    Log.d(logTags[0], logTags[1] + " " + line);
                }
            }
            CarrierConfigController controller = EsimProfileHandlingServiceManager.getCarrierConfigProvider(this.service);
            EsimDeviceInfo currentValue = (EsimDeviceInfo) this.model.getEsimModel().getEsimDeviceInfo().getCurrentValue();
            // Same lookup as the empty case, but the sole subscription is passed along with the
            // config.
            controller.applyConfig(CarrierConfigurationsKt.lookupRegistry(currentValue != null ? currentValue.getSubscriptionKey() : null, EsimProfileHandlingServiceManager.getEsimConfiguration(this.service).getCarrierConfigsProvider(), EsimProfileHandlingServiceManager.getEsimConfiguration(this.service).isCarrierConfigsOverrideEnabled()), (PhoneSubscription) list.get(0));
        } else {
            // With several subscriptions none is chosen automatically, so the previous selection
            // is cleared before logging.
            EsimProfileHandlingServiceManager.getCarrierConfigProvider(this.service).resetSelection();
            String[] logTags = EsimProfileHandlingServiceManager.getLogTags();
            String tag = logTags[0];
            if (LogTagUtilsKt.isUserBuild() ? Log.isLoggable(tag, Log.DEBUG) : Log.isLoggable(tag, Log.INFO)) {
                List<String> chunk = StringsKt.chunked("Multiple active subscriptions found!", 4064 - logTags[1].length() - 1 - logTags[0].length());
                for (String line : chunk) {
                    Log.d(logTags[0], logTags[1] + " " + line);
                }
            }
        }
        // Runs after every branch, including the several-subscription branch, which applies no
        // config.
        this.model.getEsimModel().updateSupportedFlowsValueStream();
        // A new scope is built on each call and not kept, so this collector neither awaits nor
        // cancels the launched write.
        CoroutineScope coroutineScope = CoroutineScopeKt.CoroutineScope(EsimProfileHandlingServiceManager.getMainDispatcher(this.service).getDispatcher());
        kotlinx.coroutines.BuildersKt.launch(coroutineScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new CarrierConfigWriteLambda(this.service, null));
        // Returns as soon as the write is launched, without waiting for it to finish.
        return kotlin.Unit.INSTANCE;
    }
}
