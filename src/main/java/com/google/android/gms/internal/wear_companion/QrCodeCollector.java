/*
 * Collector of scanned QR strings that updates a QrScannerSetupStepImpl's status and activation
 * code, and cancels the scanning scope once a code with an available carrier app arrives.
 */
package com.google.android.gms.internal.wear_companion;

import com.google.android.libraries.wear.companion.esim.provisioning.qrcode.steps.QrScannerSetupStep;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlin.coroutines.Continuation;

final class QrCodeCollector implements kotlinx.coroutines.flow.FlowCollector {
    final CoroutineScope scope;
    final QrScannerSetupStepImpl owner;

    QrCodeCollector(CoroutineScope coroutineScope, QrScannerSetupStepImpl owner) {
        this.scope = coroutineScope;
        this.owner = owner;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        CoroutineScope coroutineScope = this.scope;
        String code = (String) value;
        // Throws CancellationException once the scope's job is cancelled, so a late emission
        // cannot overwrite an accepted code.
        JobKt.ensureActive(coroutineScope.getCoroutineContext());
        // An empty string means nothing was read yet, so the status goes back to SCANNING.
        if (code.length() == 0) {
            QrScannerSetupStepImpl.setStatus(this.owner, QrScannerSetupStep.Status.SCANNING);
        } else if (QrScannerSetupStepImpl.getEsimSetupHelper(this.owner).isCarrierAppAvailable(code)) {
            // The activation code and its plan-support flag are stored before the status becomes
            // VALID_CODE_SCANNED.
            QrScannerSetupStepImpl.setActivationCode(this.owner, code, QrScannerSetupStepImpl.getEsimSetupHelper(this.owner).isPlanSupported(code));
            QrScannerSetupStepImpl.setStatus(this.owner, QrScannerSetupStep.Status.VALID_CODE_SCANNED);
            // Cancelling the scope stops further scanning after the first accepted code.
            CoroutineScopeKt.cancel(this.scope, (java.util.concurrent.CancellationException) null);
        } else {
            QrScannerSetupStepImpl.setStatus(this.owner, QrScannerSetupStep.Status.INVALID_CODE_SCANNED);
        }
        return kotlin.Unit.INSTANCE;
    }
}
