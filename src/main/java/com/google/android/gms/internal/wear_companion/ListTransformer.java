package com.google.android.gms.internal.wear_companion;

import java.util.List;

public interface ListTransformer {
    List transform(List list);
}
