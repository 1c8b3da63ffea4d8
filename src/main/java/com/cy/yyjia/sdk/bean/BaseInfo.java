/*
 * Plain holder for the base settings inside the SDK init response. SdkCenter's init callback reads
 * each value and copies it into the shared config. The float ball settings sit in a nested object
 * whose accessors are named getFloatBallInfo and setFloatBallInfo, which does not match the field
 * name.
 */
package com.cy.yyjia.sdk.bean;

public class BaseInfo {
    private String autoPass;
    /**
     * SdkCenter.realNameAuthentication skips its dialog only when this is null or exactly "no", so
     * any other value shows it, not just "yes".
     */
    private String bindAuthentication;//实名认证: yes开启，no关闭
    private String bindPhone;//绑定手机号
    /**
     * SdkCenter.showFloatView reads this object's status and shows the ball only when it equals
     * "yes" exactly.
     */
    private FloatBallInfo floatBall;//悬浮球
    private String notice;
    private String noticeUrl;
    private String quickName;
    private String quickReg;

    public String getAutoPass() {
        return autoPass;
    }

    public String getBindAuthentication() {
        return bindAuthentication;
    }


    public String getBindPhone() {
        return bindPhone;
    }

    public FloatBallInfo getFloatBallInfo() {
        return floatBall;
    }

    public String getNotice() {
        return notice;
    }

    public String getNoticeUrl() {
        return noticeUrl;
    }

    public String getQuickName() {
        return quickName;
    }

    public String getQuickReg() {
        return quickReg;
    }


    public void setAutoPass(String autoPass) {
        this.autoPass = autoPass;
    }

    public void setBindAuthentication(String bindAuthentication) {
        this.bindAuthentication = bindAuthentication;
    }

    public void setBindPhone(String bindPhone) {
        this.bindPhone = bindPhone;
    }

    public void setFloatBallInfo(FloatBallInfo floatBall) {
        this.floatBall = floatBall;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public void setNoticeUrl(String noticeUrl) {
        this.noticeUrl = noticeUrl;
    }

    public void setQuickName(String quickName) {
        this.quickName = quickName;
    }

    public void setQuickReg(String quickReg) {
        this.quickReg = quickReg;
    }
}
