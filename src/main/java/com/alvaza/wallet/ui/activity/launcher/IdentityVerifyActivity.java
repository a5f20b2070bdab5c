/*
 * Collects a name and an ID number and sends them to AccountService.realName. Once the server
 * accepts them and the user data has been reloaded, it clears the activity stack and opens
 * MainActivity. onClicks requires both fields to be non-blank before requestRealName runs. The
 * request is tied to the activity lifecycle and its result arrives on the main thread. A success
 * view shown as a toast and an analytics event mark the finished verification.
 */
package com.alvaza.wallet.ui.activity.launcher;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.alvaza.common.util.ActivityStack;
import com.alvaza.common.util.ToastUtils;
import com.alvaza.wallet.R;
import com.alvaza.wallet.model.user.UserDataSource;
import com.alvaza.wallet.net.BaseObserver;
import com.alvaza.wallet.net.RetrofitCollection;
import com.alvaza.wallet.net.RxRequestHelper;
import com.alvaza.wallet.net.api.AccountService;
import com.alvaza.wallet.net.base.BaseObjectResponse;
import com.alvaza.wallet.ui.activity.base.BaseActivity;
import com.umeng.analytics.MobclickAgent;

public class IdentityVerifyActivity extends BaseActivity {

    @BindView(R.id.edit_name)
    EditText mEditName;
    @BindView(R.id.edit_identity_number)
    EditText mEditIdentityNumber;

    public static void start(Context context) {
        context.startActivity(new Intent(context, IdentityVerifyActivity.class));
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        super.onHandleIntent(intent);
    }

    @Override
    protected void onInitData(Bundle savedInstanceState) {
        super.onInitData(savedInstanceState);
    }

    @OnClick({R.id.tv_sure})
    void onClicks(View v) {
        switch (v.getId()) {
            case R.id.tv_sure:
                // Values are trimmed, so a field holding only spaces counts as empty and shows
                // "请输入姓名" (enter your name) instead of sending anything.
                if (TextUtils.isEmpty(mEditName.getText().toString().trim())) {
                    showToast("请输入姓名");
                    return;
                }
                if (TextUtils.isEmpty(mEditIdentityNumber.getText().toString().trim())) {
                    showToast("请输入身份证号码");
                    return;
                }

                requestRealName();

                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_identity_verify;
    }
    private void requestRealName(){
        showLoading();
        // Both values are read again from the fields and trimmed, with the ID number passed first
        // and the name second. compose(bindToLifecycle()) ties the request to this activity's
        // lifecycle.
        RxRequestHelper.setSubscribeToAndroidMainThread(
                RetrofitCollection.getInstance().getService(AccountService.class)

                        .realName(mEditIdentityNumber.getText().toString().trim(),
                                mEditName.getText().toString().trim())
                        .compose(bindToLifecycle()),
                new BaseObserver<BaseObjectResponse<String>>() {
                    @Override
                    public void onSuccess(BaseObjectResponse<String> baseObjectResponse) {
                        // Loading is hidden at once, before the user data reload below, which
                        // shows no indicator of its own.
                        hideLoading();
                        // Runs only when the reload succeeds. It shows the success view as a
                        // toast, logs "register_people", finishes the activities held by
                        // ActivityStack and then starts MainActivity from this activity.
                        UserDataSource.getInstance().getDataFromRemote(new UserDataSource.Callback() {
                            @Override
                            public void getInfoSuccess() {
                                View view = View.inflate(getContext(), R.layout.view_identity_success, null);
                                ToastUtils.showView(view);
                                MobclickAgent.onEvent(IdentityVerifyActivity.this, "register_people");
                                ActivityStack.getInstance().finishAllActivities();
                                MainActivity.start(IdentityVerifyActivity.this);
                            }

                            @Override
                            public void getInfoFailed() {

                            }
                        });

                    }

                    @Override
                    public void onComplete(int statusCode, String message) {
                        showToast(message);
                        hideLoading();
                    }
                });
    }
}
