/*
 * Shows a work in a full-screen WebView in one of two modes, chosen by which start overload
 * launched the screen: an editable page when a WorksRedactBean item arrives under the "work"
 * extra, or a read-only player page built from the book id, url, name, introduction and cover
 * strings. onHandleIntent stores the extras. onInitData builds the page URL from the user token
 * and the work fields, then calls loadPage. loadPage sets up the WebView after a 300 ms delay and
 * registers JsBridge, so page script can toggle the floating buttons, end the progress overlay,
 * open a preview or pass back a content url. In read mode the screen also queries and toggles the
 * favorite state through the works service, mirrors that state to an open
 * OthersWorksDetailActivity, and loads the cover bitmap for sharing.
 */
package com.alvaza.wallet.ui.activity.works;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.alvaza.common.util.ActivityStack;
import com.alvaza.common.util.AppUtils;
import com.alvaza.common.util.LogUtils;
import com.alvaza.common.util.ToastUtils;
import com.alvaza.wallet.R;
import com.alvaza.wallet.model.bean.CollectBean;
import com.alvaza.wallet.model.bean.WorksRedactBean;
import com.alvaza.wallet.model.user.UserInfoManager;
import com.alvaza.wallet.net.ApiSelector;
import com.alvaza.wallet.net.BaseObserver;
import com.alvaza.wallet.net.RetrofitCollection;
import com.alvaza.wallet.net.RxRequestHelper;
import com.alvaza.wallet.net.api.WorksService;
import com.alvaza.wallet.net.base.BaseObjectResponse;
import com.alvaza.wallet.ui.activity.base.BaseActivity;
import com.alvaza.wallet.ui.popup.SharePopup;
import com.alvaza.wallet.util.DeviceInfo;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * 阅读编辑页面
 */

public class ReadOrEditActivity extends BaseActivity {

    @BindView(R.id.explain_webview)
    WebView webView;
    /*悬浮操作区*/
    @BindView(R.id.ll_works_set)
    LinearLayout llWorksSet;
    /*加载进度提示*/
    @BindView(R.id.rl_loading)
    RelativeLayout mRlLoading;
    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;
    @BindView(R.id.tv_progress)
    TextView tvProgress;
    /*收藏状态*/
    @BindView(R.id.iv_if_collect)
    ImageView ivIfCollect;
    @BindView(R.id.iv_comment)
    ImageView ivComment;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.View_status_bar_bg)
    View ViewStatusBarBg;
    /*1-已收藏，其他-未收藏*/
    private int collectState;
    /**
     * Filled later by the Glide target in read mode and null until the cover has loaded; the share
     * button attaches share data only once it is set.
     */
    private Bitmap coverBitmap;

    /**
     * Copied from the intent by onHandleIntent; when the activity was started with the work
     * overload these extras are absent, so all five stay null.
     */
    private String bookId, bookUrl, bookName, introduction, coverImage;/*阅读使用的值*/
    /**
     * Non-null only for the edit overload; onInitData uses it to choose between the edit and read
     * pages, and JsBridge.setWorksContentUrl writes the new content url back into it.
     */
    private WorksRedactBean.ItemsBean worksItem;/*编辑需要的内容在里面*/

    /*可编辑页面跳转*/
    public static void start(Context context, WorksRedactBean.ItemsBean worksRedactBean) {
        // The item travels as a Serializable extra and is read back with getSerializableExtra
        // under the same "work" key in onHandleIntent.
        Intent intent = new Intent(context, ReadOrEditActivity.class);
        intent.putExtra("work", worksRedactBean);
        context.startActivity(intent);
    }

    /*阅读页面跳转*/
    public static void start(Context context, String bookID, String bookUrl, String bookName, String introduction, String coverImage) {
        // These keys must match the ones read in onHandleIntent; because no "work" extra is set,
        // worksItem stays null and the read page is chosen.
        Intent intent = new Intent(context, ReadOrEditActivity.class);
        intent.putExtra("bookID", bookID);
        intent.putExtra("bookUrl", bookUrl);
        intent.putExtra("bookName", bookName);
        intent.putExtra("introduction", introduction);
        intent.putExtra("coverImage", coverImage);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_read;
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        super.onHandleIntent(intent);
        // getSerializableExtra returns null when the read overload was used, and that null later
        // selects the read page.
        worksItem = (WorksRedactBean.ItemsBean) intent.getSerializableExtra("work");
        bookId = intent.getStringExtra("bookID");
        bookUrl = intent.getStringExtra("bookUrl");
        bookName = intent.getStringExtra("bookName");
        introduction = intent.getStringExtra("introduction");
        coverImage = intent.getStringExtra("coverImage");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so removing the title and
        // setting the full-screen flag come before super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams
                .FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onInitData(Bundle savedInstanceState) {
        super.onInitData(savedInstanceState);
        boolean isFullScreen = false;
        // Only for one manufacturer string: a nonzero value of this global setting makes the
        // status bar background view visible and sets its height to the status bar height;
        // otherwise the view keeps its layout default.
        if (DeviceInfo.getManufacturer().equals("Xiaomi")) {
            isFullScreen = Settings.Global.getInt(getContentResolver(), "force_fsg_nav_bar", 0) != 0;
        }
        if (isFullScreen) {
            ViewStatusBarBg.setVisibility(View.VISIBLE);
            // The cast requires the view to sit in a RelativeLayout; requestLayout then applies
            // the new height.
            ViewGroup.LayoutParams ps = ViewStatusBarBg.getLayoutParams();
            ((RelativeLayout.LayoutParams) ps).height = AppUtils.getStatusBarHeight();
            ViewStatusBarBg.requestLayout();
        }
        String str;
        // Edit mode: a null content url is replaced by an empty string, so Uri.encode always gets
        // a non-null value.
        if (worksItem != null) {/*可编辑界面url+作品信息*/
            String bookUrl = worksItem.getContentUrl() == null ? "" : worksItem.getContentUrl();
            // The base page is chosen by comparing the API host with one fixed local address. The
            // url and name values are percent-encoded with Uri.encode, while the token and uuid
            // are appended as they are.
            str = (ApiSelector.getHOST().equals("http://192.168.5.11:18001/") ? "http://192.168.5.11:18088/laya/" : "https://update.storyapp.example/reader/ReadEdit/index.html") +/*可编辑页面地址*/
                    "?token=" + UserInfoManager.getToken() +/*用户token*/
                    "&bookID=" + worksItem.getUuid() +/*作品ID*/
                    "&bookUrl=" + Uri.encode(bookUrl) +/*作品地址*/
                    "&bookName=" + Uri.encode(worksItem.getName());/*作品名称*/
        } else {/*预览界面url*/
            // Read mode starts the favorite query and the cover download alongside the page load;
            // the page does not wait for either result.
            checkCollectStatus();
            Glide.with(getContext()).load(coverImage)
                    .asBitmap()
                    .placeholder(R.drawable.default_head_icon).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> animation) {
                    coverBitmap = bitmap;
                }
            });
            // The read URL adds playType=1 and the cover, using the values passed to the read
            // start overload; this.bookUrl is the intent field.
            str = (ApiSelector.getHOST().equals("http://192.168.5.11:18001/") ?
                    "http://192.168.5.11:18088/play" :
                    "https://update.storyapp.example/reader/ReadPlayer/index.html") +/*预览页面地址*/
                    "?playType=1" +
                    "&token=" + UserInfoManager.getToken() +/*用户token*/
                    "&bookID=" + bookId +/*作品ID*/
                    "&bookUrl=" + Uri.encode(this.bookUrl) +/*作品地址*/
                    "&bookName=" + Uri.encode(bookName) +/*作品名称*/
                    "&bookCover=" + Uri.encode(coverImage);/*作品封面*/
        }
        try {
            // The assembled URL is passed through URLDecoder with UTF-8 before loading; UTF-8 is a
            // charset every Java platform must support, so the catch is not expected to run.
            loadPage(URLDecoder.decode(str, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Repeats the status-bar check from onInitData on every resume, but this version also
        // hides the background view when the setting is off, so a change made while the screen was
        // paused is picked up.
        boolean isFullScreen = false;
        if (DeviceInfo.getManufacturer().equals("Xiaomi")) {
            isFullScreen = Settings.Global.getInt(getContentResolver(), "force_fsg_nav_bar", 0) != 0;
        }
        if (isFullScreen) {
            ViewStatusBarBg.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams ps = ViewStatusBarBg.getLayoutParams();
            ((RelativeLayout.LayoutParams) ps).height = AppUtils.getStatusBarHeight();
            ViewStatusBarBg.requestLayout();
        } else {
            ViewStatusBarBg.setVisibility(View.GONE);
        }
    }

    /*加载网页*/
    private void loadPage(String str) {
        // The setup runs on the main handler 300 ms later, after onInitData has returned. The
        // captured str is also the reference for the host check in shouldOverrideUrlLoading.
        getMainHandler().postDelayed(() -> {
            WebSettings webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(true); // 设置支持javaScript脚本
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);// 允许js自动打开窗口
            webSettings.setDomStorageEnabled(true);
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE); //不使用缓存

            webSettings.setDefaultTextEncodingName("UTF-8");
            // 支持viewport
            webSettings.setUseWideViewPort(true);
            // 缩放至屏幕的大小
            webSettings.setLoadWithOverviewMode(true);
            //注册供javascript调用的接口对象
            webView.addJavascriptInterface(new JsBridge(), "jsToAndroid");
            webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
            webView.loadUrl(str);
            webView.setWebViewClient(new WebViewClient() {

                @Override
                public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                    LogUtils.error("url：" + url);
                    // Page script closes the screen by navigating to a URL that contains one of
                    // these markers; the test is a substring match. After finish the method still
                    // falls through to super.
                    if (url.contains("works_edit:finish")) {/*可编辑-返回点击*/
                        ReadOrEditActivity.this.finish();
                    } else if (url.contains("works_read:finish")) {/*预览-返回点击*/
                        ReadOrEditActivity.this.finish();
                    } else if (!TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(str).getHost())) {
                        return true;
                    }
                    return super.shouldOverrideUrlLoading(webView, url);
                }
            });
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    // Shown progress is capped at 90%: a report of 95 displays 90%. The last ten
                    // points are filled only when page script calls hideProgressBar. Any report
                    // below 90 also makes the loading overlay visible again.
                    if (mProgressBar != null && newProgress >= 90) {
                        tvProgress.setText(90 + "%");
                        mProgressBar.setProgress(90);
                    } else if (mProgressBar != null) {
                        mRlLoading.setVisibility(View.VISIBLE);
                        tvProgress.setText(newProgress + "%");
                        mProgressBar.setProgress(newProgress);
                    }
                }
            });
        }, 300);
    }

    @OnClick({R.id.iv_if_collect, R.id.iv_comment, R.id.iv_share})
    void onClicks(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.iv_if_collect:/*收藏状态切换*/
                // Only updateCollectIcon changes collectState, and it starts at 0, so a tap made
                // before checkCollectStatus answers always tries to add the work to favorites.
                if (collectState == 1) {/*取消收藏*/
                    cancelCollect();
                } else {/*收藏*/
                    collectWorks();
                }
                break;
            case R.id.iv_comment:/*评论*/
                WorksReadCommentActivity.start(this, bookId, bookName);
                break;
            case R.id.iv_share:/*分享*/
                SharePopup sharePopup = new SharePopup(this);
                sharePopup.setShareType(1);
                // Share data is attached only once the cover bitmap has loaded; before that, the
                // popup opens without the link, title, introduction or image from this screen.
                if (coverBitmap != null) {
                    String linkUrl = "http://update.storyapp.example/worksInfo/index.html";
                    // The share link carries bookId as the storyId query parameter.
                    sharePopup.setShareData(linkUrl + "?storyId=" + bookId, bookName, introduction, coverBitmap);
                }
                sharePopup.showPopup();
                break;
        }
    }

    /*初始化数据-检查收藏状态*/
    private void checkCollectStatus() {
        // Called only in read mode. A null data body leaves the icon and state unchanged.
        // onComplete is empty here, whereas the collect and cancel calls show its message.
        RxRequestHelper.setSubscribeToAndroidMainThread(RetrofitCollection.getInstance().getService(WorksService.class)
                .checkIfCollect(bookId).compose(bindToLifecycle()), new BaseObserver<BaseObjectResponse<CollectBean>>() {
            @Override
            public void onSuccess(BaseObjectResponse<CollectBean> response) {
                if (response.getData() != null) {
                    updateCollectIcon(response.getData().getIsFavorite());
                }
            }

            @Override
            public void onComplete(int code, String msg) {

            }
        });
    }

    /*收藏*/
    private void collectWorks() {
        // hideLoading is called in both onSuccess and onComplete, so the indicator is cleared by
        // whichever of the two BaseObserver invokes.
        showLoading();
        RxRequestHelper.setSubscribeToAndroidMainThread(RetrofitCollection.getInstance().getService(WorksService.class)
                .collectWorks(bookId).compose(bindToLifecycle()), new BaseObserver<BaseObjectResponse<CollectBean>>() {
            @Override
            public void onSuccess(BaseObjectResponse<CollectBean> response) {
                hideLoading();
                // The success toast is a custom view, inflated from a shared layout with its text
                // replaced.
                View successView = View.inflate(getContext(), R.layout.view_identity_success, null);
                TextView textView = successView.findViewById(R.id.view_identity_success_tv_tips);
                textView.setText("收藏成功");
                ToastUtils.showView(successView);
                if (response.getData() != null) {
                    updateCollectIcon(response.getData().getIsFavorite());
                }
            }

            @Override
            public void onComplete(int code, String msg) {
                hideLoading();
                ToastUtils.showShort(msg);
            }
        });
    }

    /*取消收藏*/
    private void cancelCollect() {
        showLoading();
        RxRequestHelper.setSubscribeToAndroidMainThread(RetrofitCollection.getInstance().getService(WorksService.class)
                .cancelCollect(0, bookId).compose(bindToLifecycle()), new BaseObserver<BaseObjectResponse<CollectBean>>() {
            @Override
            public void onSuccess(BaseObjectResponse<CollectBean> response) {
                hideLoading();
                ToastUtils.showShort("已取消收藏");
                if (response.getData() != null) {
                    updateCollectIcon(response.getData().getIsFavorite());
                }
            }

            @Override
            public void onComplete(int code, String msg) {
                hideLoading();
                ToastUtils.showShort(msg);
            }
        });
    }

    /*修改收藏状态*/
    private void updateCollectIcon(int collectStatus) {
        // Stores the server's favorite flag (1 means favorited) and picks the matching icon. The
        // state is also pushed to an OthersWorksDetailActivity if ActivityStack still holds one,
        // so that screen shows the same value.
        collectState = collectStatus;
        ivIfCollect.setImageResource(collectState == 1 ? R.drawable.btn_read_like1 : R.drawable.btn_read_like0);
        OthersWorksDetailActivity detailActivity =
                (OthersWorksDetailActivity) ActivityStack.getInstance().getActivity(OthersWorksDetailActivity.class);
        if (detailActivity != null) {
            detailActivity.setCollectStatus(collectState);
        }
    }

    //与JS交互时用到的方法，在JS里直接调用的
    public class JsBridge {

        //H5调用此方法，传递是否显示底部按钮；状态值：1显示，其他隐藏
        @JavascriptInterface
        public void showOrHideBtn(String state) {
            // JavascriptInterface methods run on a WebView background thread, so the visibility
            // change is posted to the main handler. Only "1" shows the floating bar; any other
            // string hides it. The log call below runs at once, before the posted change.
            getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    if (llWorksSet != null) {
                        if (state.equals("1")) {
                            llWorksSet.setVisibility(View.VISIBLE);
                        } else {
                            llWorksSet.setVisibility(View.GONE);
                        }
                    }
                }
            });
            LogUtils.error("msg:" + state);
        }

        //H5调用此方法，传递作品内容地址
        @JavascriptInterface
        public void setWorksContentUrl(String url) {
            // Only acts in edit mode. The url from page script is stored in worksItem, and if an
            // EditWorkActivity is on the ActivityStack, the updated item is handed to it through
            // setWork.
            if (worksItem != null) {
                worksItem.setContentUrl(url);
                //同步到编辑页面
                EditWorkActivity activity = (EditWorkActivity) ActivityStack.getInstance().getActivity(EditWorkActivity.class);
                if (activity != null) {
                    activity.setWork(worksItem);
                }
            }
        }

        //H5调用此方法，传递作品地址，跳转到预览页面
        @JavascriptInterface
        public void previewWorks(String url) {
            // Opens the preview screen with the url supplied by page script, using this activity
            // as the context.
            PreviewWorksActivity.start(ReadOrEditActivity.this, url);
        }

        //H5调用此方法，通知客户端隐藏进度条和加载图
        @JavascriptInterface
        public void hideProgressBar() {
            // Detaching the WebChromeClient stops further progress callbacks, so onProgressChanged
            // can no longer cap the bar or reshow the overlay. The loop then sets 91% through
            // 100%, leaving the bar and text at 100%.
            getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    if (webView != null) {
                        webView.setWebChromeClient(null);
                        if (mProgressBar != null) {
                            for (int i = 0; i < 10; i++) {
                                tvProgress.setText((90 + i + 1) + "%");
                                mProgressBar.setProgress(90 + i + 1);
                            }
                        }
                    }
                }
            });
            // A separate post 300 ms later hides the overlay, which leaves the 100% state on
            // screen briefly. The null check guards against the field having been cleared by
            // unbind.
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops this activity's reference to the cover bitmap once the activity is destroyed.
        coverBitmap = null;
    }
}
