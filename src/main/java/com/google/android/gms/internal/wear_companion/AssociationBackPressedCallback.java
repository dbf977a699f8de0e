/*
 * Handles the back button during companion device association: it logs the event, cancels the
 * discovery job, stores a CANCELED association failure in the state store and finishes the
 * activity, all through the three objects passed to the constructor.
 */
package com.google.android.gms.internal.wear_companion;

import android.util.Log;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;

import app.companion.association.AssociationFailure;
import com.google.android.libraries.wear.companion.companiondevicemanager.internal.AssociationResultCode;

import java.util.Iterator;

import kotlin.text.StringsKt;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.Job;

public final class AssociationBackPressedCallback extends OnBackPressedCallback {
    /**
     * The job whose cancellation stops the running discovery.
     */
    final CompletableJob zza;
    final StateStore zzc;
    final ComponentActivity zzb;

    AssociationBackPressedCallback(CompletableJob scope, StateStore controller, ComponentActivity activity) {
        // The callback is enabled as soon as it is constructed.
        super(true);
        this.zza = scope;
        this.zzc = controller;
        this.zzb = activity;
    }

    @Override
    public final void handleOnBackPressed() {
        String tag = CdmAssociationManager.Companion.getTAG();
        // Logs only when INFO is loggable for the association manager's tag.
        if (Log.isLoggable(tag, Log.INFO)) {
            // Splits the message into chunks of at most 4064 characters minus the tag's length, so
            // no single log call exceeds that limit.
            Iterator<String> it = StringsKt.chunked("Handling back event, canceling discovery", 4064 - tag.length()).iterator();
            while (it.hasNext()) {
                Log.i(tag, it.next());
            }
        }
        // Order: discovery is canceled first, then the controller gets CANCELED, then the activity
        // finishes.
        this.zza.cancel((java.util.concurrent.CancellationException) null);
        this.zzc.setValue(new AssociationFailure(AssociationResultCode.CANCELED));
        this.zzb.finish();
    }
}
