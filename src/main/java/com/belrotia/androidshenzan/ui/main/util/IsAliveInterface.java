/*
 * Exposes a foreground flag and lets one listener be registered for its changes.
 */
package com.belrotia.androidshenzan.ui.main.util;

public interface IsAliveInterface {

    boolean isAlive();

    void setIsAlive(AliveChangeInterface aliveChangeInterface);
}
