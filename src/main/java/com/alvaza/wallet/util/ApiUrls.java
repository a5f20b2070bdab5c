/*
 * Endpoint URLs formed by appending fixed paths to the API base URL once, when this class
 * initializes.
 */
package com.alvaza.wallet.util;

import com.alvaza.wallet.net.ApiSelector;

public class ApiUrls {
    public static final String CAPTCHA_URL = ApiSelector.API_SERVICE_URL + "api/account/captcha";
    public static final String VERIFY_LOGIN_URL = ApiSelector.API_SERVICE_URL + "api/login/verify_login";
}
