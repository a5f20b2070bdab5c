/*
 * onInitData shows the installed version name and sets the update red dot from hasNewVersion.
 * Tapping the update row either reports that the app is current or starts UpdateService and shows
 * DownloadHintPopup. The popup stays up until a DownloadApkEvent arrives on the main thread and a
 * toast reports success or failure.
 */
package com.alvaza.wallet.ui.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alvaza.common.util.AppUtils;
import com.alvaza.wallet.R;
import com.alvaza.wallet.event.DownloadApkEvent;
import com.alvaza.wallet.net.ApiSelector;
import com.alvaza.wallet.service.UpdateService;
import com.alvaza.wallet.ui.activity.base.BaseTopBarActivity;
import com.alvaza.wallet.ui.popup.DownloadHintPopup;
import com.alvaza.wallet.util.Settings2;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 关于我们: shows the installed version and, when Settings2's environment is above the version code
 * (the red dot of the 我 row), downloads the new apk through UpdateService.
 */
public class AboutUsActivity extends BaseTopBarActivity {

    @BindView(R.id.about_us_tv_version)
    TextView mTvVersion;
    @BindView(R.id.about_us_iv_update_red_dot)
    ImageView mIvUpdateRedDot;
    private DownloadHintPopup downloadHintPopup;

    public static void start(Context context) {
        context.startActivity(new Intent(context, AboutUsActivity.class));
    }

    @Override
    protected void onInitData(Bundle savedInstanceState) {
        super.onInitData(savedInstanceState);
        // Fallback text shown if the package lookup throws.
        String version = "1.0.0";
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        mTvVersion.setText("当前版本：" + version);
        mIvUpdateRedDot.setVisibility(hasNewVersion() ? View.VISIBLE : View.GONE);
        downloadHintPopup = new DownloadHintPopup(this);
    }

    /**
     * Evaluated again on every tap, not cached. With an environment value of 12 and a version code
     * of 11 it returns true; at 11 and 11 it returns false, so only a strictly greater value
     * counts as an update.
     */
    private boolean hasNewVersion() {
        return Settings2.getInstance().getEnvironment() > AppUtils.getAppVersionCode();
    }

    @OnClick({R.id.about_us_layout_update})
    void onClicks(View v) {
        if (!hasNewVersion()) {
            showToast("已是最新版本");
            return;
        }
        // UpdateService downloads baseUrl + api into its apk file and answers with a DownloadApkEvent.
        Intent intent = new Intent(this, UpdateService.class);
        // The download address is built from the currently selected API host, so it follows
        // whichever server ApiSelector points at.
        intent.putExtra("baseUrl", ApiSelector.getHOST());
        intent.putExtra("api", "candyWallet.apk");
        startService(intent);
        // The popup stays open until onDownloadApk dismisses it or the activity is destroyed.
        downloadHintPopup.showPopupWindow();
    }

    /**
     * Delivered on the main thread, so the popup and the toast can be handled directly here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownloadApk(DownloadApkEvent event) {
        downloadHintPopup.dismiss();
        showToast(event.getDownloadApkResult() ? "下载完成" : "下载失败");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected String getTopBarTitle() {
        return "关于我们";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The popup is created in onInitData. Dismissing it here keeps it from being left attached
        // to the window of a destroyed activity.
        downloadHintPopup.dismiss();
    }
}
