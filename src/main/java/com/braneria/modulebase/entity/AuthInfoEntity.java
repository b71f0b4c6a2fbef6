/*
 * Holds one login session: the user id, a frozen flag, the access token with its expiry, the
 * tenant id, a type, and a refresh token with its own expiry and flag. Every field has a plain
 * getter and setter with no checks, so callers must keep each token and its expiry in step when
 * they update one.
 */
package com.braneria.modulebase.entity;

/**
 * The login token, stored with Hawk under "AUTH_TOKEN".
 */
public class AuthInfoEntity {

    private long userId;
    private boolean frozen;
    private String token;
    private String tenantId;
    private int type;
    /**
     * Expiry of token only; the refresh token's expiry is kept separately in refreshExpireAt.
     */
    private long expireAt;
    private String refreshToken;
    /**
     * Kept apart from expireAt, so the access token can expire while the refresh token is still
     * valid.
     */
    private long refreshExpireAt;
    private boolean refreshTokenFlag;

    public long getUserId() {
        return userId;
    }

    /**
     * No setter validates its input, so a zero id or a null token is stored as given.
     */
    public void setUserId(long userId) {
        this.userId = userId;
    }

    public boolean isFrozen() {
        return frozen;
    }

    public void setFrozen(boolean frozen) {
        this.frozen = frozen;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getTenantId() {
        return tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getExpireAt() {
        return expireAt;
    }

    public void setExpireAt(long expireAt) {
        this.expireAt = expireAt;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public long getRefreshExpireAt() {
        return refreshExpireAt;
    }

    public void setRefreshExpireAt(long refreshExpireAt) {
        this.refreshExpireAt = refreshExpireAt;
    }

    public boolean isRefreshTokenFlag() {
        return refreshTokenFlag;
    }

    public void setRefreshTokenFlag(boolean refreshTokenFlag) {
        this.refreshTokenFlag = refreshTokenFlag;
    }
}
