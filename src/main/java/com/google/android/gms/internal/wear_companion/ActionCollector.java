package com.google.android.gms.internal.wear_companion;

import et.l_2;
import ss.p_2;
import flow.c_2;
import xs.a_2;

final class ActionCollector implements c_2 {
    final WearMediaControllerCallback target;

    ActionCollector(WearMediaControllerCallback target) {
        this.target = target;
    }

    @Override
    public final Object emit(Object value, a_2 continuation) {
        ((l_2)value).invoke(this.target);
        return p_2.a;
    }
}
