/*
 * Declares the register screen's MVP pair: input checks that return booleans, a Geetest-backed or
 * direct SMS code request, and registration, with results sent back through view callbacks.
 */
package com.alvaza.wallet.contract.register;

import com.alvaza.common.mvp.BaseView;
import com.geetest.sdk.Bind.GT3GeetestUtils;

public interface RegisterContract {
    interface View extends BaseView {
        void startCd();

        void resetCd();

        void jiYanSuccess();

        void registerSuccess(int code);
    }

    interface Presenter {
        boolean verifyCheck(String phone);

        void verify(GT3GeetestUtils gt3GeetestUtils, String phone);

        boolean registerCheck(String name, String phone,  String code);

        void register(String name, String phone, String code, String invite);

        void getSmsCode(String phone);
    }
}
