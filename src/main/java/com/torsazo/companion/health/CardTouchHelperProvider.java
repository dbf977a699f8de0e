/*
 * Wraps the given touch callback in a new ItemTouchHelper that is not yet attached to any list.
 */
package com.torsazo.companion.health;

import androidx.recyclerview.widget.ItemTouchHelper;

public final class CardTouchHelperProvider {
    public static ItemTouchHelper provide(CardManagementModule module, CardTouchCallback callback) {
        return new ItemTouchHelper(callback);
    }
}
