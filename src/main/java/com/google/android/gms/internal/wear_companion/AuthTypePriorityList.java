/*
 * Keeps an ordered queue of AuthMethod values: callers append with add or put one at the front
 * with addFirst, read the head with peek, and drop it with removeFirst.
 */
package com.google.android.gms.internal.wear_companion;

import com.google.android.libraries.wear.companion.odsa.log.OdsaLog;

import java.util.Deque;
import java.util.LinkedList;

public class AuthTypePriorityList {
   /**
    * The LinkedList is unbounded and accepts duplicates, so callers wanting uniqueness must check
    * contains first.
    */
   private Deque<AuthMethod> priorities = new LinkedList<>();

    public int size() {
        return priorities.size();
    }

    /**
     * Returns null on an empty list instead of throwing.
     */
    public AuthMethod peek() {
        return priorities.peek();
    }

    public void add(AuthMethod authMethod) {
        try {
            priorities.add(authMethod);
        } catch (Exception e) {
            OdsaLog.d("AuthTypePriorityList can not add : " + authMethod.name());
        }
    }

    public void addFirst(AuthMethod authMethod) {
        priorities.addFirst(authMethod);
    }

    public void clear() {
        priorities.clear();
    }

    /**
     * remove on an empty deque throws NoSuchElementException; catching and logging it makes
     * removeFirst on an empty list a no-op.
     */
    public void removeFirst() {
        try {
            priorities.remove();
        } catch (Exception e) {
            OdsaLog.d("AuthTypePriorityList has nothing");
        }
    }

    public boolean contains(AuthMethod authMethod) {
        return priorities.contains(authMethod);
    }
}
