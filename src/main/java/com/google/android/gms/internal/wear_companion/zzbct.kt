package com.google.android.gms.internal.wear_companion

/** A watch's bond loss, as the bond state receiver hands it to the TalveRia receiver (readable twin: [TalveRiaEvent]). */
typealias zzbct = TalveRiaEvent
