/*
 * Holds the four credential strings that StsGetter hands, unchanged and in this order, to
 * OSSFederationToken whenever the OSS client asks for a token.
 */
package com.alvaza.wallet.model.bean;

/**
 * Temporary (STS) credentials for uploading to OSS.
 */
public class OSSTokenBean {
    private String accessKeyId;
    private String accessKeySecret;
    private String securityToken;
    /**
     * Kept as the server's text; nothing here parses or checks it before StsGetter passes it on.
     */
    private String expiration;

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public String getSecurityToken() {
        return securityToken;
    }

    public String getExpiration() {
        return expiration;
    }
}
