// Stand-in for the Wear OS data layer (see WearableLink): the entries a call hands back at once.
package com.google.android.gms.wearable;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

import java.util.Iterator;
import java.util.List;

abstract class LinkBuffer<T> implements Iterable<T>, Result {
    private final List<T> entries;

    LinkBuffer(List<T> entries) {
        this.entries = entries;
    }

    public int getCount() {
        return entries.size();
    }

    public T get(int position) {
        return entries.get(position);
    }

    @Override
    public Iterator<T> iterator() {
        return entries.iterator();
    }

    public void release() {
    }

    @Override
    public Status getStatus() {
        return Status.RESULT_SUCCESS;
    }
}
