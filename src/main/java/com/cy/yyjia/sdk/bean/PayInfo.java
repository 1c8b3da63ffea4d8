/*
 * Serializable order details passed to SdkPayActivity as an intent extra. Only goods name and
 * money are read back directly; HttpModel.pay turns the fields into request parameters through
 * Gson, keyed by field name, which leaves out any field never set.
 */
package com.cy.yyjia.sdk.bean;

import java.io.Serializable;

public class PayInfo implements Serializable {
    private String cpOrderId;
    private String ext;
    private String goodsId;
    private String goodsName;
    private String money;
    private String role;
    private String server;
    public String getGoodsName() { return goodsName; }
    public String getMoney() { return money; }
    public void setCpOrderId(String cpOrderId) { this.cpOrderId = cpOrderId; }
    public void setExt(String ext) { this.ext = ext; }
    public void setGoodsId(String goodsId) { this.goodsId = goodsId; }
    public void setGoodsName(String goodsName) { this.goodsName = goodsName; }
    public void setMoney(String money) { this.money = money; }
    public void setRole(String role) { this.role = role; }
    public void setServer(String server) { this.server = server; }
}
