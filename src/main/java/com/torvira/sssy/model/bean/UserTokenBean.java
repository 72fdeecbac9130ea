/*
 * The register reply holds only userId and token, a subset of UserInfoBean's fields.
 */
package com.torvira.sssy.model.bean;

/**
 * Reply of register.
 */
public class UserTokenBean {

    private String userId;
    private String token;

    public String getUserId() { return userId; }
    public String getToken() { return token; }
}
