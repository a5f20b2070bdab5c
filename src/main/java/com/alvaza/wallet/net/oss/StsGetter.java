package com.alvaza.wallet.net.oss;

import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.alvaza.wallet.model.bean.OSSTokenBean;

/**
 * Hands the OSS client the temporary STS credentials that the server issued for this upload.
 */
public class StsGetter extends OSSFederationCredentialProvider {

    private OSSTokenBean tokenBean;

    public StsGetter(OSSTokenBean tokenBean) {
        this.tokenBean = tokenBean;
    }

    @Override
    public OSSFederationToken getFederationToken() {
        // The expiration comes in ISO 8601 GMT form, e.g. "2018-06-01T12:00:00Z".
        return new OSSFederationToken(tokenBean.getAccessKeyId(), tokenBean.getAccessKeySecret(),
                tokenBean.getSecurityToken(), tokenBean.getExpiration());
    }
}
