/*
 * Shows help pages or message content in a WebView, choosing the source from an integer type
 * passed in the launching Intent. The static start methods put the type into extras, along with an
 * optional banner URL or model id. onHandleIntent copies those extras into fields, and onInitData
 * switches on the type: types 1, 2, 3 and 6 load fixed pages, type 7 loads the banner URL, and
 * types 4 and 5 first fetch HTML text from AccountService and then render it locally. loadWebPage
 * does the WebView setup after a 300 ms delay and branches on the same type field, so the type
 * must be set before any load starts.
 */
package com.alvaza.wallet.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.alvaza.wallet.R;
import com.alvaza.wallet.net.BaseObserver;
import com.alvaza.wallet.net.RetrofitCollection;
import com.alvaza.wallet.net.api.AccountService;
import com.alvaza.wallet.net.base.BaseObjectResponse;
import com.alvaza.wallet.ui.activity.base.BaseTopBarActivity;
import com.alvaza.wallet.util.RxSchedulers;

public class ExplainActivity extends BaseTopBarActivity {

    @BindView(R.id.explain_webview)
    WebView webView;

    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;

    @BindView(R.id.View_status_bar_bg)
    View ViewStatusBarBg;

    /**
     * Holds the HTML fragment returned by getMessageDetail; loadWebPage then overwrites it with
     * the fragment wrapped in a full document.
     */
    String htmlContent;

    private String modelId;
    private int explainType;
    private String bannerUrl;

    public static void startWithBanner(Context fromContext, int explainType, String bannerUrl) {
        Intent intent = new Intent(fromContext, ExplainActivity.class);
        intent.putExtra("explainType", explainType);
        intent.putExtra("bannerUrl", bannerUrl);
        fromContext.startActivity(intent);
    }

    public static void startWithType(Context fromContext, int explainType) {
        Intent intent = new Intent(fromContext, ExplainActivity.class);
        intent.putExtra("explainType", explainType);
        fromContext.startActivity(intent);
    }

    public static void startWithModelId(Context fromContext, int explainType, String modelId) {
        Intent intent = new Intent(fromContext, ExplainActivity.class);
        intent.putExtra("explainType", explainType);
        intent.putExtra("modelId", modelId);
        fromContext.startActivity(intent);
    }

    @Override
    protected void onHandleIntent(Intent intentData) {
        super.onHandleIntent(intentData);
        // A missing type defaults to -1, which matches no case in onInitData, so nothing is
        // loaded; modelId and bannerUrl are null when their extra is absent.
        explainType = intentData.getIntExtra("explainType", -1);
        modelId = intentData.getStringExtra("modelId");
        bannerUrl = intentData.getStringExtra("bannerUrl");
    }

    @Override
    protected void onInitData(Bundle savedInstanceState) {
        super.onInitData(savedInstanceState);
        setStatusBarHeight(ViewStatusBarBg);
        setPinkTheme();
        // Types 4 and 5 set the top bar title here after the base setup; for every other type the
        // title comes only from getTopBarTitle.
        switch (explainType) {
            case 1:
                loadWebPage("https://www.miner-app.example/help/money.html");
                break;
            case 2:
                loadWebPage("https://www.miner-app.example/help/deal.html");
                break;
            case 3:
                loadWebPage("https://www.miner-app.example/help/mining.html");
                break;
            case 4:
                loadMessageDetail(modelId);
                topBar.setTitle("消息详情");
                break;
            case 5:
                loadMessageDetail(modelId);
                topBar.setTitle("消息详情");
                break;
            case 6:
                loadWebPage("https://static.miner-app.example/h5/description/story.html");
                break;
            case 7:
                loadWebPage(bannerUrl);
                break;
            default:
                break;
        }
    }

    public void loadMessageDetail(String modelId) {
        showLoading();
        // The request is bound to the activity lifecycle and scheduled through RxSchedulers, and
        // both the success and completion callbacks hide the loading indicator.
        RetrofitCollection.getInstance().getService(AccountService.class)
                .getMessageDetail(modelId)
                .compose(bindToLifecycle())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseObjectResponse<String>>() {
                    @Override
                    public void onSuccess(BaseObjectResponse<String> data) {
                        hideLoading();
                        htmlContent = data.getData();
                        // The URL argument is unused here because explainType is 4 or 5 on this
                        // path, so loadWebPage takes the branch that renders htmlContent.
                        loadWebPage("");
                    }

                    @Override
                    public void onComplete(int code, String msg) {
                        hideLoading();
                    }
                });
    }

    private void loadWebPage(String url) {
        webView.setVisibility(View.VISIBLE);
        // All WebView configuration and loading run on the main handler 300 ms later, not
        // immediately within this call.
        getMainHandler().postDelayed(() -> {
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView webView, int newProgress) {
                    if (newProgress == 100) {
                        // The null checks cover the callback firing after the binding's unbind has
                        // cleared mProgressBar. Progress 100 hides the bar; any other value shows
                        // it and sets its level.
                        if (mProgressBar != null) mProgressBar.setVisibility(View.GONE);
                    } else {
                        if (mProgressBar != null) mProgressBar.setVisibility(View.VISIBLE);
                        if (mProgressBar != null) mProgressBar.setProgress(newProgress);
                    }
                }
            });
            WebSettings webSettings = webView.getSettings();
            webSettings.setUseWideViewPort(true);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
            webSettings.setDefaultTextEncodingName("UTF-8");
            // Message types render htmlContent inside a page with a device-width viewport and CSS
            // that caps image width at 100% and adds 15px body margins. With a null base URL, the
            // page is loaded as UTF-8 text/html.
            if (explainType == 5 || explainType == 4) {
                htmlContent = "<html>" + "<header>" + "<meta charset=\"utf-8\"/><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style type=\"text/css\"> img {width:auto;height:auto;max-width: 100%;}body {margin-right:15px;margin-left:15px;margin-top:15px;word-wrap:break-word;}</style>" + "</header>" + "<body>" + htmlContent + "</body>" + "</html>";
                webView.loadDataWithBaseURL(null, htmlContent, "text/html", "UTF-8", null);
            } else {
                webView.loadUrl(url);
                // Returning true after view.loadUrl keeps link clicks inside this WebView instead
                // of handing them to another app.
                webView.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        view.loadUrl(url);
                        return true;
                    }
                });
            }
        }, 300L);
    }

    @Override
    protected String getTopBarTitle() {
        // Reads explainType, so it relies on onHandleIntent having run first; type 7 gets an empty
        // title.
        if (explainType == 7) return "";
        return "常见问题";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_explain;
    }
}
