package com.google.android.gms.internal.wear_companion;

import com.google.android.libraries.wear.companion.esim.provisioning.qrcode.steps.QrScannerSetupStep;
import pt.b2_2;
import pt.n0_2;
import pt.o0_2;
import xs.a_2;

final class QrCodeCollector implements tt.c_2 {
    final n0_2 scope;
    final QrScannerSetupStepImpl owner;

    QrCodeCollector(n0_2 coroutineScope, QrScannerSetupStepImpl owner) {
        this.scope = coroutineScope;
        this.owner = owner;
    }

    @Override
    public final Object emit(Object value, a_2 continuation) {
        n0_2 coroutineScope = this.scope;
        String code = (String) value;
        b2_2.l(coroutineScope.getCoroutineContext());
        if (code.length() == 0) {
            QrScannerSetupStepImpl.setStatus(this.owner, QrScannerSetupStep.Status.SCANNING);
        } else if (QrScannerSetupStepImpl.getEsimSetupHelper(this.owner).isValidCode(code)) {
            QrScannerSetupStepImpl.setActivationCode(this.owner, code, QrScannerSetupStepImpl.getEsimSetupHelper(this.owner).parseCode(code));
            QrScannerSetupStepImpl.setStatus(this.owner, QrScannerSetupStep.Status.VALID_CODE_SCANNED);
            o0_2.e(this.scope, null, 1, null);
        } else {
            QrScannerSetupStepImpl.setStatus(this.owner, QrScannerSetupStep.Status.INVALID_CODE_SCANNED);
        }
        return ss.p_2.a;
    }
}
