/*
 * Sets a builder's setup type from a shared reference cell and returns the same builder for
 * chaining. The element is read at call time, so later changes to the cell take effect.
 */
package com.google.android.gms.internal.wear_companion

import kotlin.jvm.internal.Ref

internal class SetupTypeUpdater(private val dimensionsRef: Ref.ObjectRef<SetupType?>) :
    (SetupInfoBuilder) -> SetupInfoBuilder {

    override operator fun invoke(builder: SetupInfoBuilder): SetupInfoBuilder {
        builder.setSetupType(dimensionsRef.element)
        return builder
    }
}
