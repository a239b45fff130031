/*
 * Declares two no-argument refresh hooks, initFlash and openFlash, for implementers.
 */
package com.belrotia.androidshenzan.ui.main.fragment;

public interface PageFlashInterface {

    void initFlash();

    void openFlash();

}
