package com.google.android.gms.internal.wear_companion;

import java.util.List;

public interface ListJoiner {
    String join(List list);
}
