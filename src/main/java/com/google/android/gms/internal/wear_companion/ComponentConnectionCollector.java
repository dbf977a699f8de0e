/*
 * Flow collector that turns a stream of Boolean connection states into bridging calls on a
 * WearMediaControlProxy: true starts bridging the stored component and false stops the proxy's
 * bridging.
 */
package com.google.android.gms.internal.wear_companion;

import android.content.ComponentName;
import kotlin.Unit;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.Continuation;

final class ComponentConnectionCollector implements FlowCollector<Object> {
    final WearMediaControlProxy owner;
    final ComponentName component;

    ComponentConnectionCollector(WearMediaControlProxy owner, ComponentName component) {
        this.owner = owner;
        this.component = component;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        // Each emission acts on its own, so a repeated true calls startBridgingOf again, and a
        // null value throws NullPointerException on unboxing.
        if(((Boolean)value).booleanValue()) {
            WearMediaControlProxy.startBridgingOf(this.owner, this.component);
        }
        else {
            // The stop call takes no component, so it ends whatever bridging the proxy holds.
            WearMediaControlProxy.stopBridgingOf(this.owner);
        }
        return Unit.INSTANCE;
    }
}
