/*
 * Full-screen activity that shows a URL-encoded preview URL in a WebView and closes itself when
 * the page asks it to. start puts the URL into the intent, onHandleIntent stores it, and
 * onInitData decodes it and hands it to loadUrl, which configures the WebView 300 ms later and
 * loads the page. Loading progress from the WebChromeClient fills a progress overlay up to 90%,
 * and the page's call to jsToAndroid.hideProgressBar fills the rest and hides the overlay. The
 * page can close the screen by navigating to a URL that contains "works_read:finish", and the
 * close button does the same.
 */
package com.alvaza.wallet.ui.activity.works;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alvaza.common.util.AppUtils;
import com.alvaza.common.util.LogUtils;
import com.alvaza.wallet.R;
import com.alvaza.wallet.ui.activity.base.BaseActivity;
import com.alvaza.wallet.util.DeviceInfo;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;


public class PreviewWorksActivity extends BaseActivity {

    /**
     * Still URL-encoded when stored; onInitData decodes it, and URLDecoder.decode throws
     * NullPointerException if the extra was absent.
     */
    private String previewUrl;

    /**
     * The extra key "previewUrl" must match the key read in onHandleIntent.
     */
    public static void start(Context context, String previewUrl) {
        Intent starter = new Intent(context, PreviewWorksActivity.class);
        starter.putExtra("previewUrl", previewUrl);
        context.startActivity(starter);
    }

    @Override
    protected void onHandleIntent(Intent data) {
        super.onHandleIntent(data);
        previewUrl = data.getStringExtra("previewUrl");
    }

    @BindView(R.id.explain_webview)
    WebView webView;
    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;
    @BindView(R.id.tv_progress)
    TextView tvProgress;
    @BindView(R.id.rl_loading)
    RelativeLayout mRlLoading;
    @BindView(R.id.View_status_bar_bg)
    View ViewStatusBarBg;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content view is set, so these calls come
        // before super.onCreate; requestWindowFeature throws once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onInitData(Bundle savedInstanceState) {
        super.onInitData(savedInstanceState);
        // Only an exact, case-sensitive "Xiaomi" manufacturer with a non-zero force_fsg_nav_bar
        // global setting shows the status-bar spacer, sized to the status bar height.
        boolean xiaoMi = DeviceInfo.getManufacturer().equals("Xiaomi") && Settings.Global.getInt(getContentResolver(), "force_fsg_nav_bar", 0) != 0;
        if (xiaoMi) {
            ViewStatusBarBg.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ViewStatusBarBg.getLayoutParams();
            layoutParams.height = AppUtils.getStatusBarHeight();
            ViewStatusBarBg.requestLayout();
        }
        try {
            loadUrl(URLDecoder.decode(previewUrl, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        LogUtils.error(previewUrl);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The same check runs on every resume and, unlike onInitData, hides the spacer otherwise,
        // so a setting changed while the screen was paused is applied on return.
        boolean xiaoMi = DeviceInfo.getManufacturer().equals("Xiaomi") && Settings.Global.getInt(getContentResolver(), "force_fsg_nav_bar", 0) != 0;

        if (xiaoMi) {
            ViewStatusBarBg.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ViewStatusBarBg.getLayoutParams();
            layoutParams.height = AppUtils.getStatusBarHeight();
            ViewStatusBarBg.requestLayout();
        } else {
            ViewStatusBarBg.setVisibility(View.GONE);
        }
    }

    private void loadUrl(final String url) {

        // All WebView setup and the load run 300 ms later on the main handler, so the bound views
        // must still be present when the delayed task fires.
        getMainHandler().postDelayed(() -> {
            WebSettings settings = webView.getSettings();
            // 支持js
            settings.setJavaScriptEnabled(true);
            settings.setJavaScriptCanOpenWindowsAutomatically(true);
            // 开启localStorage
            settings.setDomStorageEnabled(true);
            // LOAD_NO_CACHE makes each load fetch from the network, so an edited work is never
            // shown from a stale cache.
            settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            // 支持中文
            settings.setDefaultTextEncodingName("UTF-8");
            settings.setUseWideViewPort(true); //将图片调整到适合webview的大小
            settings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小


            // Exposes JsBridge to page script as window.jsToAndroid; JavaScript must be enabled
            // above for the page to call it.
            webView.addJavascriptInterface(new JsBridge(), "jsToAndroid");

            webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

            webView.setWebChromeClient(new WebChromeClient() {

                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    // Progress from the WebView is capped at 90%, e.g. 95 shows "90%"; the last
                    // ten points are shown only when the page calls hideProgressBar.
                    if (newProgress >= 90) {
                        tvProgress.setText("90%");
                        mProgressBar.setProgress(90);
                    } else {
                        if (mProgressBar != null) {
                            mRlLoading.setVisibility(View.VISIBLE);
                            tvProgress.setText(newProgress + "%");
                            mProgressBar.setProgress(newProgress);
                        }
                    }
                }
            });
            webView.loadUrl(url);

            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    LogUtils.error("url：" + url);
                    // Any navigation whose URL contains the marker closes the screen; the super
                    // result is still returned, so the WebView keeps its default handling of that
                    // URL.
                    if (url.contains("works_read:finish")) {


                        finish();
                    }

                    return super.shouldOverrideUrlLoading(view, url);
                }
            });
        }, 300);


    }

    public class JsBridge {

        @JavascriptInterface
        public void hideProgressBar() {
            getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    if (webView != null) {
                        // Removing the chrome client stops later onProgressChanged calls from
                        // setting the bar back to 90% after it has reached 100%.
                        webView.setWebChromeClient(null);
                        if (mProgressBar != null) {
                            // Sets 91% through 100% in one main-thread task, so only the final
                            // 100% is drawn.
                            for (int i = 0; i < 10; i++) {
                                tvProgress.setText(91 + i + "%");
                                mProgressBar.setProgress(91 + i);
                            }

                        }
                    }
                }
            });
            // The overlay is hidden 300 ms after the post above, leaving 100% on screen briefly.
            getMainHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mRlLoading != null) {
                        mRlLoading.setVisibility(View.GONE);
                    }
                }
            }, 300);

        }
    }


    /**
     * The close button ends the activity; its listener is wired by
     * PreviewWorksActivity_ViewBinding.
     */
    @OnClick({R.id.iv_preview_close})
    void onClicks(View view) {
        switch (view.getId()) {
            case R.id.iv_preview_close:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_preview_works;
    }
}
