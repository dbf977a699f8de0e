package com.google.android.gms.internal.wear_companion

import com.google.android.libraries.wear.companion.setup.TermsOfServiceSetupStep

/** A term of service the user may accept or leave out: the step's explicit terms. */
typealias OptionalTerm = TermsOfServiceSetupStep.ExplicitTerm
