/*
 * The user returned by login and quickLogin. Unlike most beans here, every field has a setter, so
 * an instance can be rebuilt or edited locally. userId and token are the pair that many ApiService
 * calls take as their userId and token fields.
 */
package com.torvira.sssy.model.bean;

/**
 * The signed-in user (login, quickLogin); kept in the preferences.
 */
public class UserInfoBean {

    private String userId;
    private String token;
    private String mobile;
    private String userName;
    private String trueName;
    private String photo;

    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }
    public String getToken() { return token; }
    public void setToken(String token) { this.token = token; }
    public String getMobile() { return mobile; }
    public void setMobile(String mobile) { this.mobile = mobile; }
    public String getUserName() { return userName; }
    public void setUserName(String userName) { this.userName = userName; }
    public String getTrueName() { return trueName; }
    public void setTrueName(String trueName) { this.trueName = trueName; }
    public String getPhoto() { return photo; }
    public void setPhoto(String photo) { this.photo = photo; }
}
