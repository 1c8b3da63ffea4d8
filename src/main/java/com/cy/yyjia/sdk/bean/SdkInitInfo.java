/*
 * Carries the parsed result of the SDK init request: agreement and privacy strings, an update flag
 * and link, the nested base settings, and lists of login, pay, share and mobile-area options.
 * SdkCenter keeps the whole object and, on success, copies the lists, strings and base settings
 * into the shared config. isUpdate and updateUrl are not read there. Getters return the stored
 * list references as they were set, so changing a returned list changes this object's state.
 */
package com.cy.yyjia.sdk.bean;

import java.util.List;

public class SdkInitInfo {

    private String agreement;
    /**
     * SdkCenter's success path reads this and its float ball info without null checks, so a parsed
     * result is expected to include both.
     */
    private BaseInfo baseInfo;
    private String isUpdate;
    private List<LoginType> loginTypes;
    private List<MobileArea> mobileAreas;
    private List<PayType> payTypes;
    /**
     * Copied into the config on init. SdkCenter.login checks a privacy-terms value to decide
     * whether the terms page opens before the login screen.
     */
    private String privacyPolicy;
    private String privacyTerms;
    private List<ShareType> shareTypes;
    private String updateUrl;

    public String getAgreement() {
        return agreement;
    }

    public BaseInfo getBaseInfo() {
        return baseInfo;
    }

    public String getIsUpdate() {
        return isUpdate;
    }

    public List<LoginType> getLoginTypes() {
        return loginTypes;
    }

    public List<MobileArea> getMobileAreas() {
        return mobileAreas;
    }

    public List<PayType> getPayTypes() {
        return payTypes;
    }

    public String getPrivacyPolicy() {
        return privacyPolicy;
    }

    public String getPrivacyTerms() {
        return privacyTerms;
    }

    public List<ShareType> getShareTypes() {
        return shareTypes;
    }

    public String getUpdateUrl() {
        return updateUrl;
    }

    public void setAgreement(String agreement) {
        this.agreement = agreement;
    }

    public void setBaseInfo(BaseInfo baseInfo) {
        this.baseInfo = baseInfo;
    }

    public void setIsUpdate(String isUpdate) {
        this.isUpdate = isUpdate;
    }

    public void setLoginTypes(List<LoginType> loginTypes) {
        this.loginTypes = loginTypes;
    }

    public void setMobileAreas(List<MobileArea> mobileAreas) {
        this.mobileAreas = mobileAreas;
    }

    public void setPayTypes(List<PayType> payTypes) {
        this.payTypes = payTypes;
    }

    public void setPrivacyPolicy(String privacyPolicy) {
        this.privacyPolicy = privacyPolicy;
    }

    public void setPrivacyTerms(String privacyTerms) {
        this.privacyTerms = privacyTerms;
    }

    public void setShareTypes(List<ShareType> shareTypes) {
        this.shareTypes = shareTypes;
    }

    public void setUpdateUrl(String updateUrl) {
        this.updateUrl = updateUrl;
    }
}
