package com.alvaza.wallet.ui.activity.launcher;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.alvaza.common.util.AppUtils;
import com.alvaza.wallet.R;
import com.alvaza.wallet.model.user.UserInfoManager;
import com.alvaza.wallet.ui.activity.base.BaseActivity;
import com.alvaza.wallet.ui.dialog.SelectorServiceDialog;

/**
 * Launcher screen. A debug build first lets the user pick the API server (SelectorServiceDialog
 * calls openNextScreen() once a server is chosen); then a logged-in user goes to MainActivity and
 * anyone else to LoginActivity.
 */
public class WelcomeActivity extends BaseActivity {

    /**
     * Used by BaseActivity to start the app over after the system recreated an activity.
     */
    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, WelcomeActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    protected void onInitData(Bundle savedInstanceState) {
        super.onInitData(savedInstanceState);
        if (AppUtils.isDebug) {
            SelectorServiceDialog.newInstance().show(getSupportFragmentManager(), "SelectorServiceDialog");
        } else {
            openNextScreen();
        }
    }

    /**
     * Leaves the welcome screen for the screen the login state asks for.
     */
    public void openNextScreen() {
        if (UserInfoManager.isLoginStatus()) {
            MainActivity.start(this);
        } else {
            LoginActivity.start(this);
        }
        finish();
    }
}
