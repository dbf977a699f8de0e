/*
 * Callback that receives true when a detail box is shown and false when it is cleared.
 */
package com.torsazo.health.companion.ui;

public interface StateListener {
    void onRenderStateChanged(boolean bool);
}
