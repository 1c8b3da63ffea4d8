/*
 * Float ball settings, exposing only a status string.
 */
package com.cy.yyjia.sdk.bean;

public class FloatBallInfo {
    private String status;

    public String getStatus() {
        return status;
    }
}
