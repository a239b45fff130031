/*
 * Declares two page callbacks, initFlash and openFlash.
 */
package com.belrotia.androidshenzan.fragment;

public interface PageFlashInterface {
    void initFlash();

    void openFlash();
}
