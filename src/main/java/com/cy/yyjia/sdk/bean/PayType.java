/*
 * One payment option: the button label and the type sent as pay_type.
 */
package com.cy.yyjia.sdk.bean;

public class PayType {
    private String name;
    private String type;

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }
}
