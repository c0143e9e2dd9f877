package com.talnora.platform.login.comm.bean;

/** Stand-in for the publisher's SDK (not served by any registry): the values of a login screen's answer. */
public class LoginParameters {
    private String code;
    private String emailMsn;
    private String fbId;
    private String loginType;
    private String region;
    private String sign;
    private String status;
    private String thirdPlateId;
    private String timestamp;
    private String userIconUrl;
    private String userId;

    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    public String getEmailMsn() { return emailMsn; }
    public void setEmailMsn(String emailMsn) { this.emailMsn = emailMsn; }
    public String getFbId() { return fbId; }
    public void setFbId(String fbId) { this.fbId = fbId; }
    public String getLoginType() { return loginType; }
    public void setLoginType(String loginType) { this.loginType = loginType; }
    public String getRegion() { return region; }
    public void setRegion(String region) { this.region = region; }
    public String getSign() { return sign; }
    public void setSign(String sign) { this.sign = sign; }
    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }
    public String getThirdPlateId() { return thirdPlateId; }
    public void setThirdPlateId(String thirdPlateId) { this.thirdPlateId = thirdPlateId; }
    public String getTimestamp() { return timestamp; }
    public void setTimestamp(String timestamp) { this.timestamp = timestamp; }
    public String getUserIconUrl() { return userIconUrl; }
    public void setUserIconUrl(String userIconUrl) { this.userIconUrl = userIconUrl; }
    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }
}
