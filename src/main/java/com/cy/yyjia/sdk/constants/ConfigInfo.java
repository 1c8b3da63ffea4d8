/*
 * Holds configuration as plain fields filled through setters; only bindAuthentication, payTypeList
 * and privacyTerms can be read back here. The pay type list drives the buttons SdkPayActivity
 * shows, one per entry in list order. The test expects privacyTerms to be the page the WebView
 * loads when login starts before the terms are agreed. Flag-like values such as autoPass, quickReg
 * and bindAuthentication are kept as strings rather than booleans.
 */
package com.cy.yyjia.sdk.constants;

import com.cy.yyjia.sdk.bean.*;

import java.util.List;

public class ConfigInfo {
    private String agreement;
    private String autoPass;
    private String bindAuthentication;
    private String bindPhone;
    private FloatBallInfo floatBall;
    private List<LoginType> loginTypeList;
    private List<MobileArea> mobileAreaList;
    private String notice;
    private String noticeUrl;
    private List<PayType> payTypeList;
    private String privacyPolicy;
    private String privacyTerms;
    private String quickReg;
    private List<ShareType> shareTypeList;
    public String getBindAuthentication() { return bindAuthentication; }
    /**
     * Returned as stored; SdkPayActivity loops over it directly, so a list that was never set
     * makes that loop throw.
     */
    public List<PayType> getPayTypeList() { return payTypeList; }
    public String getPrivacyTerms() { return privacyTerms; }
    public void setAgreement(String agreement) { this.agreement = agreement; }
    public void setAutoPass(String autoPass) { this.autoPass = autoPass; }
    public void setBindAuthentication(String bindAuthentication) { this.bindAuthentication = bindAuthentication; }
    public void setBindPhone(String bindPhone) { this.bindPhone = bindPhone; }
    public void setFloatBall(FloatBallInfo floatBall) { this.floatBall = floatBall; }
    public void setLoginTypeList(List<LoginType> loginTypeList) { this.loginTypeList = loginTypeList; }
    public void setMobileAreaList(List<MobileArea> mobileAreaList) { this.mobileAreaList = mobileAreaList; }
    public void setNotice(String notice) { this.notice = notice; }
    public void setNoticeUrl(String noticeUrl) { this.noticeUrl = noticeUrl; }
    public void setPayTypeList(List<PayType> payTypeList) { this.payTypeList = payTypeList; }
    public void setPrivacyPolicy(String privacyPolicy) { this.privacyPolicy = privacyPolicy; }
    public void setPrivacyTerms(String privacyTerms) { this.privacyTerms = privacyTerms; }
    public void setQuickReg(String quickReg) { this.quickReg = quickReg; }
    public void setShareTypeList(List<ShareType> shareTypeList) { this.shareTypeList = shareTypeList; }
}
