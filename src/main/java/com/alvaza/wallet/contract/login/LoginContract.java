/*
 * Declares the login screen's contract. The presenter validates the phone number and SMS code,
 * runs the captcha check that leads to sending the SMS code, and performs the login. The view
 * handles the login status, the start and reset of the send-code countdown, and captcha success.
 */
package com.alvaza.wallet.contract.login;

import com.alvaza.common.mvp.BaseView;
import com.geetest.sdk.Bind.GT3GeetestUtils;

public interface LoginContract {

    interface View extends BaseView {
        void loginSuccess(int status);

        void startCd();

        void resetCd();

        void jiYanSuccess();
    }

    interface Presenter {
        /**
         * 验证 账号 是否有效
         */
        boolean verifyCheck(String mobile);

        /**
         * Opens the captcha dialog for this mobile; once the check passes, the presenter requests
         * the SMS code with the captcha values.
         */
        void verify(GT3GeetestUtils geetestManager, String mobile);

        /**
         * 获取短信验证码
         */
        void getSmsCode(String mobile);

        /**
         * 验证 账号 是否有效
         */
        boolean loginCheck(String mobile, String smsCode);

        /**
         * 登录请求
         */
        void login(String mobile, String smsCode);
    }

}
