/*
 * Flow collector that treats each emitted value as a one-argument function and calls it with the
 * stored media controller callback, so a stream of actions is applied to one target.
 */
package com.google.android.gms.internal.wear_companion;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.Continuation;

final class ActionCollector implements FlowCollector {
    final WearMediaControllerCallback target;

    ActionCollector(WearMediaControllerCallback target) {
        this.target = target;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        ((Function1)value).invoke(this.target);
        return Unit.INSTANCE;
    }
}
