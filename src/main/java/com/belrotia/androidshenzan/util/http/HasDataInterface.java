/*
 * Receives a response body, or null when the request threw.
 */
package com.belrotia.androidshenzan.util.http;

public interface HasDataInterface {

    public void HasData(String data);

}
