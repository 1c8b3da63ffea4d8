/*
 * Pay outcome; onError carries the server's message or the unpaid text.
 */
package com.cy.yyjia.sdk.listener;

public interface PayListener {
    void onSuccess();
    void onError(String msg);
}
