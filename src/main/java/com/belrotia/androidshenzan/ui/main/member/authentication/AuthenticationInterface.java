/*
 * Callback through which a fragment asks its host activity to switch to the page with the given
 * index.
 */
package com.belrotia.androidshenzan.ui.main.member.authentication;

public interface AuthenticationInterface {
    void toPage(int currItem);
}
