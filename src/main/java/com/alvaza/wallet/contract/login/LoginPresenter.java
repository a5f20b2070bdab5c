/*
 * Runs an SMS-code login against AccountService. A code is requested in one of two ways. After a
 * captcha check in verify, its listener keeps userKey from the first result and passes the
 * dialog's three validation values to jiyanRequest. Otherwise getSmsCode requests it directly with
 * those fields empty. Both paths start or reset the view's countdown. verifyCheck and loginCheck
 * gate the input locally, and login posts the number, code and device info and then saves the
 * returned token. No model is registered, so each request is built straight from Retrofit and
 * bound to the view's lifecycle.
 */
package com.alvaza.wallet.contract.login;

import android.text.TextUtils;
import android.util.Log;

import com.alvaza.common.mvp.BaseModel;
import com.alvaza.common.mvp.BasePresenter;
import com.alvaza.common.util.AppUtils;
import com.alvaza.common.util.DeviceUtils;
import com.alvaza.common.util.ToastUtils;
import com.alvaza.wallet.model.bean.LoginBean;
import com.alvaza.wallet.model.user.UserDataSource;
import com.alvaza.wallet.net.BaseObserver;
import com.alvaza.wallet.net.RetrofitCollection;
import com.alvaza.wallet.net.RxRequestHelper;
import com.alvaza.wallet.net.api.AccountService;
import com.alvaza.wallet.net.base.BaseObjectResponse;
import com.alvaza.wallet.util.ApiUrls;
import com.geetest.sdk.Bind.GT3GeetestBindListener;
import com.geetest.sdk.Bind.GT3GeetestUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginPresenter extends BasePresenter<BaseModel, LoginContract.View> implements LoginContract.Presenter {
    public LoginPresenter(LoginContract.View view) {
        super(view);
    }

    @Override
    public BaseModel registModel() {
        // No repository backs this presenter; the methods below never use a model and build their
        // requests themselves.
        return null;
    }

    @Override
    public boolean verifyCheck(String mobile) {
        // Empty input gets its own toast; a malformed number gets AppUtils.isPhoneNumber's.
        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.showShort("请输入账号");
            return false;
        }
        return AppUtils.isPhoneNumber(mobile);
    }

    /**
     * gt3FirstResult writes this field and the dialog result reads it. It is never reset, so it
     * stays null, or keeps an earlier verify's value, when the first result carried no userKey.
     */
    private String userKey;

    @Override
    public void verify(final GT3GeetestUtils geetestManager, final String mobile) {
        // The dialog needs the view's context, so nothing is shown without an attached view.
        if (!isViewAttached()) {
            return;
        }
        geetestManager.getGeetest(getView().getContext(), ApiUrls.CAPTCHA_URL, ApiUrls.VERIFY_LOGIN_URL, null, new GT3GeetestBindListener() {
            @Override
            public void gt3CloseDialog(int i) {
                ToastUtils.showShort("取消验证");
            }

            @Override
            public void gt3DialogReady() {
                Log.i("jiyan", "ready");
            }

            @Override
            public void gt3FirstResult(JSONObject jsonObject) {
                // getJSONObject and getString throw JSONException when a key is absent; the catch
                // only logs, and userKey keeps its previous value.
                if (jsonObject != null) {
                    try {
                        JSONObject data = jsonObject.getJSONObject("data");
                        if (data != null) {
                            userKey = data.getString("userKey");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public Map<String, String> gt3CaptchaApi1() {
                Map<String, String> map = new HashMap<>();
                return map;
            }

            @Override
            public void gt3GetDialogResult(boolean b, String s) {
                // Only a passed check (b true) continues. s is parsed as JSON, and if any of the
                // three geetest keys is missing, jiyanRequest is never called and the exception is
                // only logged.
                if (b) {
                    String validate = "";
                    String challenge = "";
                    String seccode = "";
                    try {
                        JSONObject res_json = new JSONObject(s);
                        validate = res_json.getString("geetest_validate");
                        challenge = res_json.getString("geetest_challenge");
                        seccode = res_json.getString("geetest_seccode");
                        jiyanRequest(challenge, mobile, seccode, userKey, validate, geetestManager);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public boolean gt3SetIsCustom() {
                // Returning true goes with the custom second step handled in this listener, where
                // gt3GetDialogResult(boolean, String) sends the values through jiyanRequest.
                return true;
            }

            @Override
            public Map<String, String> gt3SecondResult() {
                return new HashMap<>();
            }

            @Override
            public void gt3DialogSuccessResult(String res) {
                Log.i("jiyan", "2222 result " + res);
            }

            @Override
            public void gt3DialogOnError(String s) {

            }

            @Override
            public void gt3GeetestStatisticsJson(JSONObject jsonObject) {

            }

            @Override
            public void gt3GetDialogResult(String s) {

            }
        });
        geetestManager.setDialogTouch(true);
    }

    private void jiyanRequest(String challenge, String mobile, String seccode, String userKey, String validate, GT3GeetestUtils geetestManager) {
        if (!isViewAttached()) {
            return;
        }
        BaseObserver<BaseObjectResponse<Void>> baseObjectResponseBaseObserver = new BaseObserver<BaseObjectResponse<Void>>() {
            @Override
            public void onSuccess(BaseObjectResponse<Void> response) {
                ToastUtils.showShort("验证码已发送");
                if (isViewAttached()) {
                    getView().startCd();
                }
                // The captcha dialog is finished even when the view has gone, because the manager
                // is held by this observer, not by the view.
                geetestManager.gt3TestFinish();
            }

            @Override
            public void onComplete(int code, String msg) {
                getView().resetCd();
                // Code 1 closes the captcha dialog without a toast; any other code toasts the
                // server message and finishes the dialog instead.
                if (code == 1) {
                    geetestManager.gt3TestClose();
                } else {
                    ToastUtils.showShort(msg);
                    geetestManager.gt3TestFinish();
                }
            }
        };
        // The same endpoint as getSmsCode, here carrying the captcha values, and bound to the
        // view's lifecycle before the helper subscribes.
        RxRequestHelper.setSubscribeToAndroidMainThread(
                RetrofitCollection.getInstance()
                        .getService(AccountService.class)
                        .jiYanGetLoginSmsCode(challenge, mobile, seccode, userKey, validate)
                        .compose(getView().bindToLifecycle()),
                baseObjectResponseBaseObserver);
    }

    @Override
    public void getSmsCode(String mobile) {
        if (!isViewAttached()) {
            return;
        }
        // The countdown starts before the request, so it runs while the request is pending; the
        // code-and-message path resets it.
        getView().startCd();
        BaseObserver<BaseObjectResponse<Void>> baseObjectResponseBaseObserver = new BaseObserver<BaseObjectResponse<Void>>() {
            @Override
            public void onSuccess(BaseObjectResponse<Void> response) {
                ToastUtils.showShort("验证码已发送");
            }

            @Override
            public void onComplete(int code, String msg) {
                ToastUtils.showShort(msg);
                if (isViewAttached()) {
                    getView().resetCd();
                }
            }
        };
        // Same endpoint as the captcha path, with challenge, seccode, userKey and validate all
        // sent as empty strings.
        RxRequestHelper.setSubscribeToAndroidMainThread(
                RetrofitCollection.getInstance()
                        .getService(AccountService.class)
                        .jiYanGetLoginSmsCode("", mobile, "", "", "")
                        .compose(getView().bindToLifecycle()), baseObjectResponseBaseObserver);

    }

    @Override
    public boolean loginCheck(String mobile, String smsCode) {
        // Checks run in order and stop at the first failure: an empty number and empty code toast
        // only the account prompt, a number with no code only the code prompt, and the phone
        // format is checked last.
        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.showShort("请输入账号");
            return false;
        }
        if (TextUtils.isEmpty(smsCode)) {
            ToastUtils.showShort("请输入验证码");
            return false;
        }
        return AppUtils.isPhoneNumber(mobile);
    }

    @Override
    public void login(String mobile, String smsCode) {
        if (!isViewAttached()) {
            return;
        }
        // Loading is shown here and hidden on both callback paths, but only while the view is
        // attached.
        getView().showLoading();
        Map<String, String> json = new HashMap<>();
        // The area code is fixed, and device info goes along with every login.
        json.put("area", "+086");
        json.put("device", DeviceUtils.getDeviceInfo());
        json.put("mobile", mobile);
        json.put("smsCode", smsCode);
        BaseObserver<BaseObjectResponse<LoginBean>> loginBaseObserver = new BaseObserver<BaseObjectResponse<LoginBean>>() {
            @Override
            public void onSuccess(BaseObjectResponse<LoginBean> response) {
                // The view hears the response status first; the token is saved afterwards even
                // when the view has gone, as an empty string when data is null.
                if (isViewAttached()) {
                    getView().hideLoading();
                    getView().loginSuccess(response.getStatus());
                }
                UserDataSource.getInstance().saveToken(null == response.getData() ? "" : response.getData().getToken());
            }

            @Override
            public void onComplete(int code, String msg) {
                if (isViewAttached()) {
                    getView().hideLoading();
                    // Code 1014 reaches the view through loginSuccess and is toasted as well.
                    // It brings no token: the empty one starts the profile request whose
                    // RequestUserInfo event takes the view on to IdentityVerifyActivity.
                    if (code == 1014) {
                        getView().loginSuccess(1014);
                        UserDataSource.getInstance().saveToken("");
                    }
                }
                // The message is toasted even after the view has detached.
                ToastUtils.showShort(msg);
            }
        };
        RxRequestHelper.setSubscribeToAndroidMainThread(
                RetrofitCollection.getInstance()
                        .getService(AccountService.class)
                        .login(json)
                        .compose(getView().bindToLifecycle()), loginBaseObserver);
    }
}
