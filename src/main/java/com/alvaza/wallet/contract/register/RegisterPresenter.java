/*
 * Runs registration: it checks input, gets an SMS code, then registers and stores the returned
 * token. The SMS code comes one of two ways. In the Geetest flow, verify opens the SDK dialog,
 * gt3FirstResult stores userKey, and a successful dialog result passes the captcha fields and
 * userKey to jiyanRequest. Otherwise getSmsCode sends those fields empty. Both paths call
 * jiYanGetRegisterSmsCode and drive startCd and resetCd on the view.
 */
package com.alvaza.wallet.contract.register;

import android.text.TextUtils;

import com.alvaza.common.mvp.BaseModel;
import com.alvaza.common.mvp.BasePresenter;
import com.alvaza.common.util.AppUtils;
import com.alvaza.common.util.DeviceUtils;
import com.alvaza.common.util.ToastUtils;
import com.alvaza.wallet.model.bean.RegisterBean;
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

public class RegisterPresenter extends BasePresenter<BaseModel, RegisterContract.View> implements RegisterContract.Presenter {
    /**
     * Shared between the SDK callbacks in verify: gt3FirstResult writes it and gt3GetDialogResult
     * reads it. It is null until a first result with data.userKey arrives, and it keeps the last
     * value across later verifications.
     */
    private String userKey;

    public RegisterPresenter(RegisterContract.View mView) {
        super(mView);
    }

    /**
     * An empty number toasts a prompt; a malformed one gets AppUtils.isPhoneNumber's toast.
     */
    @Override
    public boolean verifyCheck(String phone) {
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShort("请输入手机号");
            return false;
        }
        return AppUtils.isPhoneNumber(phone);
    }

    @Override
    public void verify(final GT3GeetestUtils gt3GeetestUtils,final String phone) {
        // The SDK needs the view's context, so without an attached view nothing starts and no
        // callback fires.
        if (isViewAttached()) {
            gt3GeetestUtils.getGeetest(getView().getContext(), ApiUrls.CAPTCHA_URL, ApiUrls.VERIFY_LOGIN_URL, null, new GT3GeetestBindListener() {
                @Override
                public void gt3FirstResult(JSONObject verifyResult) {
                    if (verifyResult != null) {
                        try {
                            // getJSONObject and getString throw JSONException when a key is
                            // missing; the exception is printed and userKey keeps its previous
                            // value.
                            JSONObject data = verifyResult.getJSONObject("data");
                            if (data != null) {
                                userKey = data.getString("userKey");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public boolean gt3SetIsCustom() {
                    return true;
                }

                @Override
                public void gt3GetDialogResult(boolean status, String result) {
                    // Only a successful dialog proceeds; all three geetest_ fields must be
                    // present, or the JSONException is printed and no SMS request is sent.
                    if (status) {
                        try {
                            JSONObject res_json = new JSONObject(result);
                            String validate = res_json.getString("geetest_validate");
                            String challenge = res_json.getString("geetest_challenge");
                            String seccode = res_json.getString("geetest_seccode");
                            // userKey is read from the field at this moment; if gt3FirstResult has
                            // not set it, null is sent.
                            jiyanRequest(challenge, phone, seccode, userKey, validate, gt3GeetestUtils);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public Map<String, String> gt3CaptchaApi1() {
                    // An empty map adds no parameters through this hook.
                    Map<String, String> api1Map = new HashMap<>();
                    return api1Map;
                }

                @Override
                public Map<String, String> gt3SecondResult() {
                    Map<String, String> gt3SecondResultMap = new HashMap<>();
                    gt3SecondResultMap.put("testkey", "12315");
                    return gt3SecondResultMap;
                }

                @Override
                public void gt3DialogReady() {
                }

                @Override
                public void gt3DialogOnError(String error) {
                }

                @Override
                public void gt3CloseDialog(int num) {
                    ToastUtils.showShort("取消验证");
                }

                @Override
                public void gt3DialogSuccessResult(String result) {

                }

                @Override
                public void gt3GetDialogResult(String result) {
                }

                @Override
                public void gt3GeetestStatisticsJson(JSONObject jsonObject) {

                }
            });
            gt3GeetestUtils.setDialogTouch(true);
        }

    }

    /**
     * Arguments go to jiYanGetRegisterSmsCode in this same order (challenge, phone, seccode,
     * userKey, validate), so a change to either signature must keep them aligned. The captcha
     * utility is passed in so the reply can call gt3TestFinish or gt3TestClose on it.
     */
    private void jiyanRequest(String challenge, String phone, String seccode, String userKey, String validate, final GT3GeetestUtils gt3GeetestUtils) {
        if (isViewAttached()) {
            RxRequestHelper.setSubscribeToAndroidMainThread(RetrofitCollection.getInstance()
                    .getService(AccountService.class)
                    .jiYanGetRegisterSmsCode(challenge, phone, seccode, userKey, validate)
                    .compose(getView().<BaseObjectResponse<Void>>bindToLifecycle()), new BaseObserver<BaseObjectResponse<Void>>() {
                @Override
                public void onSuccess(BaseObjectResponse<Void> voidBaseObjectResponse) {
                    // The toast is shown before the attach check, so it appears even if the view
                    // has gone.
                    ToastUtils.showShort("验证码已发送");
                    if (isViewAttached()) {
                        getView().startCd();
                    }
                    // gt3TestFinish() is called after success even when the view is gone.
                    gt3GeetestUtils.gt3TestFinish();
                }

                @Override
                public void onComplete(int code, String msg) {
                    // resetCd runs for every code before the branch below.
                    getView().resetCd();
                    // Code 1 calls gt3TestClose() on the captcha utility without a toast; any other code
                    // shows the message and calls gt3TestFinish().
                    if (code == 1) {
                        gt3GeetestUtils.gt3TestClose();
                    } else {
                        ToastUtils.showShort(msg);
                        gt3GeetestUtils.gt3TestFinish();
                    }
                }
            });
        }
    }

    @Override
    public void getSmsCode(String phone) {
        if (isViewAttached()) {
            // startCd runs before the request is sent, whereas the captcha path waits for success;
            // onComplete undoes it with resetCd if the view is still attached.
            getView().startCd();
            // Empty strings take the place of challenge, seccode, userKey and validate, so only
            // the phone is sent with content.
            RxRequestHelper.setSubscribeToAndroidMainThread(RetrofitCollection.getInstance()
                    .getService(AccountService.class)
                    .jiYanGetRegisterSmsCode("", phone, "", "", "")
                    .compose(getView().<BaseObjectResponse<Void>>bindToLifecycle()), new BaseObserver<BaseObjectResponse<Void>>() {
                @Override
                public void onSuccess(BaseObjectResponse<Void> voidBaseObjectResponse) {
                    ToastUtils.showShort("验证码已发送");
                }

                @Override
                public void onComplete(int code, String msg) {
                    // msg is toasted for every failure code, with no special case for code 1 as in
                    // jiyanRequest.
                    ToastUtils.showShort(msg);
                    if (isViewAttached()) {
                        getView().resetCd();
                    }
                }
            });
        }
    }

    @Override
    public boolean registerCheck(String name, String phone, String code) {
        // Checks run in the order name, phone, code, then phone format, and the first failure
        // toasts and returns false. For example, an empty name with an empty phone shows only the
        // nickname prompt.
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showShort("请输入昵称");
            return false;
        }
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShort("请输入手机号");
            return false;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showShort("请输入验证码");
            return false;
        }
        return AppUtils.isPhoneNumber(phone);
    }

    @Override
    public void register(String name, String phone, String code, String invite) {
        if (isViewAttached()) {
            getView().showLoading();
            Map<String, String> registerMap = new HashMap<>();
            // area is always sent as +086 and device comes from DeviceUtils; invite is put in as
            // given, even if null or empty.
            registerMap.put("area", "+086");
            registerMap.put("device", DeviceUtils.getDeviceInfo());
            registerMap.put("nickname", name);
            registerMap.put("mobile", phone);
            registerMap.put("smsCode", code);
            registerMap.put("inviteCode", invite);
            RxRequestHelper.setSubscribeToAndroidMainThread(RetrofitCollection.getInstance()
                    .getService(AccountService.class)
                    .register(registerMap)
                    .compose(getView().<BaseObjectResponse<RegisterBean>>bindToLifecycle()), new BaseObserver<BaseObjectResponse<RegisterBean>>() {
                @Override
                public void onSuccess(BaseObjectResponse<RegisterBean> registerBeanBaseObjectResponse) {
                    // registerSuccess(0) marks a normal registration; 1014 from onComplete is the
                    // only other value the view receives.
                    if (isViewAttached()) {
                        getView().hideLoading();
                        getView().registerSuccess(0);
                    }
                    // The token is saved even when the view is detached; a response with null data
                    // saves an empty string instead of calling getToken.
                    UserDataSource.getInstance().saveToken(registerBeanBaseObjectResponse.getData() == null ? "": registerBeanBaseObjectResponse.getData().getToken());
                }

                @Override
                public void onComplete(int code, String msg) {
                    if (isViewAttached()) {
                        getView().hideLoading();
                        // Code 1014 alone reaches registerSuccess from the failure path; other
                        // codes only hide loading and toast.
                        if (code == 1014) {
                            getView().registerSuccess(1014);
                            // No token comes with 1014; saving the empty one keeps the user
                            // record that IdentityVerifyActivity's profile refresh fills.
                            UserDataSource.getInstance().saveToken("");
                        }
                    }
                    // msg is toasted for every code, including 1014, and also when the view is
                    // detached.
                    ToastUtils.showShort(msg);
                }
            });
        }
    }

    @Override
    public BaseModel registModel() {
        return null;
    }
}
