package com.google.android.gms.internal.wear_companion

/** The kind of user-controlled data an audit event is about: [zzbz] under its readable name. */
typealias UserControlledLoggingDataType = zzbz
