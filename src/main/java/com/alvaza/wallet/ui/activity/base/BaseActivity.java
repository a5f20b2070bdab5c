/*
 * Base screen for the wallet's activities. It locks portrait orientation, registers itself on a
 * shared activity stack, wraps each subclass layout inside a common frame, and shows server
 * notices either as a scrolling marquee banner or as a popup. onCreate runs in a fixed order:
 * network check, loading dialog, onHandleIntent, then initViews (which inflates getLayoutId into
 * the container, binds ButterKnife and registers on EventBus), and finally onInitData, so
 * subclasses can use bound views from onInitData onward. Notices arrive as NoticeEvent on the main
 * thread and pass through dispatchNotices into a queue that showNextNotice drains each time the
 * marquee ends.
 */
package com.alvaza.wallet.ui.activity.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alvaza.common.mvp.BaseView;
import com.alvaza.common.ui.dialog.LoadingDialog;
import com.alvaza.common.util.ActivityStack;
import com.alvaza.common.util.AppUtils;
import com.alvaza.common.util.NetworkUtils;
import com.alvaza.common.util.ToastUtils;
import com.alvaza.common.view.widget.MarqueeView;
import com.alvaza.wallet.R;
import com.alvaza.wallet.event.NoticeEvent;
import com.alvaza.wallet.model.NoticeModel;
import com.alvaza.wallet.ui.activity.launcher.WelcomeActivity;
import com.alvaza.wallet.view.PullToRefreshView;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity extends RxAppCompatActivity implements BaseView {

    /**
     * Static, so it is shared by every instance: a popup notice already considered on one screen
     * is not shown again on another. It starts empty.
     */
    public static String lastNoticeUuid = "";
    /**
     * Set true in onResume and false in onPause, and read through isActivityResumed.
     */
    private boolean resumed;

    /**
     * Time in milliseconds of the last back press that showed the exit toast in handleBackPress;
     * it starts at 0.
     */
    private long lastBackPressTime;
    private Unbinder unbinder;
    /**
     * Created in onCreate before any subclass hook runs. onDestroy nulls it only if the dialog was
     * showing at that moment.
     */
    LoadingDialog loadingDialog;

    private FrameLayout contentContainer;
    private RelativeLayout noticeLayout;
    private MarqueeView marqueeView;

    private View noticePopup;
    private TextView noticeContent;
    private View noticeOkButton;
    private Handler mainHandler;

    /**
     * Holds the UUID of every marquee notice queued on this screen. hideNotice clears the queue
     * but not this map, so a notice the user closed is not queued again.
     */
    private Map<String, NoticeModel> noticeMap = new HashMap();
    /**
     * Marquee notices waiting to scroll. showNextNotice polls one each time the previous one
     * finishes.
     */
    private ConcurrentLinkedQueue<NoticeModel> noticeQueue = new ConcurrentLinkedQueue();

    /**
     * Latest non-marquee notice from dispatchNotices. A later entry in the same list overwrites an
     * earlier one, and the value stays set across calls.
     */
    private NoticeModel popupNotice;
    NoticeEmptyListener noticeListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // A non-null bundle means the screen is being recreated from saved state. Unless the top
        // of the stack is the welcome screen, every activity is finished and the app restarts from
        // WelcomeActivity.
        if(savedInstanceState != null) {
            Activity activity = ActivityStack.getInstance().getTopActivity();
            if(activity != null && !(activity instanceof WelcomeActivity)) {
                ActivityStack.getInstance().finishAllActivities();
                WelcomeActivity.launch(activity);
                activity.finish();
            }
        }
        // Pushed only after the restart check, so getTopActivity above sees the previous top
        // screen and not this one.
        ActivityStack.getInstance().push(this);
        checkNetwork();
        // The dialog must exist before onHandleIntent and onInitData, because subclasses may call
        // showLoading from them.
        loadingDialog = new LoadingDialog(this, R.style.CustomDialog);
        Intent intent = getIntent();
        if(intent != null) {
            onHandleIntent(intent);
        }
        initViews();
        onInitData(savedInstanceState);
    }

    private void initViews() {
        // The base layout holds the content container, the notice banner and the notice popup. The
        // subclass layout is placed inside the container.
        setContentView(R.layout.base_activity);
        this.contentContainer = (FrameLayout)this.findViewById(R.id.base_activity_layout_container);
        this.noticeLayout = (RelativeLayout)this.findViewById(R.id.base_layout_notice);
        this.marqueeView = (MarqueeView)this.findViewById(R.id.base_tv_marquee_notice);
        this.noticePopup = this.findViewById(R.id.base_notice_popup);
        this.noticeContent = (TextView)this.findViewById(R.id.base_notice_tv_content);
        this.noticeOkButton = this.findViewById(R.id.base_notice_tv_ok);
        // OK taps go to onNoticeConfirmed unless a subclass replaces the listener through
        // setNoticeOkListener.
        this.noticeOkButton.setOnClickListener((e) -> {
            this.onNoticeConfirmed();
        });

        // Swallows clicks so they do not reach the views below the popup
        this.noticePopup.setOnClickListener((e) -> {

        });
        // Each marquee end pulls the next queued notice, which chains queue playback without a
        // loop.
        this.marqueeView.setMarqueeListener(new MarqueeView.MarqueeListener(){
            @Override
            public void onMarqueeEnd() {
                BaseActivity.this.showNextNotice();
            }
        });
        // Posted so the layout params exist after the first layout pass. On KitKat and above the
        // banner also covers the status bar: if dp2px(38) returns 114 and the status bar is 72
        // pixels, the height becomes 186.
        this.noticeLayout.post(()->{
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)BaseActivity.this.noticeLayout.getLayoutParams();
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                params.height = AppUtils.dp2px(38.0F) + AppUtils.getStatusBarHeight();
            } else {
                params.height = AppUtils.dp2px(38.0F);
            }

            BaseActivity.this.noticeLayout.requestLayout();
        });
        this.findViewById(R.id.base_iv_close).setOnClickListener((e) -> {
            BaseActivity.this.hideNotice();
        });

        // A layout id of 0 means the subclass adds no content. The unbinder then stays null, and
        // onDestroy skips unbinding.
        if(this.getLayoutId() != 0) {
            View childView = View.inflate(this, getLayoutId(), (ViewGroup)null);
            this.contentContainer.addView(childView);
            this.unbinder = ButterKnife.bind(this, childView);
        }
        // The check avoids a second register call, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Sizes refreshView to fill the group and appends it as the group's last child.
     */
    public void addRefreshView(ViewGroup group, PullToRefreshView refreshView){
        ViewGroup.LayoutParams layoutParams=new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        refreshView.setLayoutParams(layoutParams);
        group.addView(refreshView);
    }

    /**
     * The banner is made visible first. If a notice is still scrolling, the method returns, and
     * the queued notice waits for onMarqueeEnd. An empty queue hides the banner. An empty repeat
     * count becomes 0, and a non-numeric one makes Integer.valueOf throw.
     */
    private void showNextNotice() {
        this.noticeLayout.setVisibility(View.VISIBLE);
        if(this.marqueeView.isRunning()) {
            return;
        }
        NoticeModel notice = this.noticeQueue.poll();
        if(notice == null) {
            this.hideNotice();
        } else {
            marqueeView.setRepeatCount(Integer.valueOf(TextUtils.isEmpty(notice.getRepeatCount()) ? "0" : notice.getRepeatCount()));
            marqueeView.setContent(notice.getContext());
        }
    }

    /**
     * Clearing the queue means the close button drops every pending notice, not just the one on
     * screen.
     */
    private void hideNotice() {
        this.noticeLayout.setVisibility(View.GONE);
        if(this.marqueeView != null) {
            this.marqueeView.stopMarquee();
        }
        if(this.noticeQueue != null) {
            this.noticeQueue.clear();
        }
    }

    public boolean isActivityResumed() {
        return this.resumed;
    }

    /**
     * ThreadMode.MAIN delivers the event on the UI thread whichever thread posted it, so the view
     * changes below are allowed.
     */
    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void showNotice(NoticeEvent event) {
        List<NoticeModel> notices = event.getNotices();
        if(notices != null) {
            dispatchNotices(notices);
        }
    }

    /**
     * Type "0" goes to the marquee, and any other type becomes the popup notice. For example, with
     * A (type 0, UUID u1), B (type 1, UUID u2) and C (type 0, UUID u1), A is queued, C is skipped
     * as a duplicate, and B becomes popupNotice.
     */
    protected void dispatchNotices(List<NoticeModel> notices) {
        for(NoticeModel notice : notices) {
            if(notice.getNoticeType().equals("0")) {
                if(this.isDuplicateNotice(notice.getUuid())) {
                    continue;
                }
                this.noticeQueue.add(notice);
                this.noticeMap.put(notice.getUuid(), notice);
            } else {
                this.popupNotice = notice;
            }
        }
        // Queued notices start scrolling here only after setAutoScroll(true). Otherwise they stay
        // queued.
        if(this.noticeQueue != null && this.autoScroll) {
            this.showNextNotice();
        }
        if(this.noticeQueue == null) {
            this.hideNotice();
        }
        // lastNoticeUuid is updated even when the text is empty and nothing is shown, so that UUID
        // is not considered again.
        if(this.popupNotice != null && !this.popupNotice.getUuid().equals(lastNoticeUuid)) {
            lastNoticeUuid = this.popupNotice.getUuid();
            if(!TextUtils.isEmpty(this.popupNotice.getContext())) {
                this.noticePopup.setVisibility(View.VISIBLE);
                this.noticeContent.setText(this.popupNotice.getContext());
            }
        } else if (this.noticeListener != null){
            this.noticeListener.onEmpty();
        }
    }
    /**
     * A null or empty UUID counts as a duplicate, so notices without a UUID never reach the
     * marquee.
     */
    private boolean isDuplicateNotice(String uuid) {
        if(TextUtils.isEmpty(uuid)) {
            return true;
        } else {
            if(this.noticeMap.containsKey(uuid)) {
                return true;
            }
            return false;
        }
    }

    public void setNoticeListener(NoticeEmptyListener listener) {
        this.noticeListener = listener;
    }
    /**
     * Off by default, so dispatchNotices only queues notices until a subclass enables it.
     */
    boolean autoScroll = false;
    public void setAutoScroll(boolean autoScroll){
        this.autoScroll = autoScroll;
    }

    /**
     * Hides the popup and records its UUID so the same notice is not shown again. Subclasses may
     * override it.
     */
    protected void onNoticeConfirmed() {
        this.noticePopup.setVisibility(View.GONE);
        lastNoticeUuid = this.popupNotice.getUuid();
    }

    /**
     * Replaces the default handler. The popup then stays visible unless the new listener hides it.
     */
    protected void setNoticeOkListener(View.OnClickListener listener) {
        this.noticeOkButton.setOnClickListener(listener);
    }

    /**
     * Created lazily on the main looper, so posted runnables run on the UI thread whichever thread
     * posts them. getHandler returns the same instance.
     */
    protected Handler getMainHandler() {
        if(this.mainHandler == null) {
            this.mainHandler = new Handler(Looper.getMainLooper());
        }
        return this.mainHandler;
    }

    protected Handler getHandler() {
        return getMainHandler();
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.resumed = true;
        // Paired with the onPause call below so the analytics SDK can measure each page session.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        this.resumed = false;
        MobclickAgent.onPause(this);
    }

    /**
     * Return 0 for a screen with no content layout.
     */
    protected abstract int getLayoutId();
    protected void onInitData(Bundle savedInstanceState) {

    }

    protected void onHandleIntent(Intent intent) {

    }

    /**
     * Has an effect only on API 23 and above. Both branches lay content out behind the status bar;
     * they differ only in the second flag.
     */
    public void setLightStatusBar(boolean lightStatusBar) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (lightStatusBar) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            } else {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }
    }

    /**
     * Sets the bar to 44dp, plus the status bar height on KitKat and above, so the bar's content
     * sits below the status bar area.
     */
    public void resetTopHeightWithStatuBar(View topBar) {
        ViewGroup.LayoutParams layoutParams = topBar.getLayoutParams();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            layoutParams.height = AppUtils.dp2px(44f) + AppUtils.getStatusBarHeight();
        } else {
            layoutParams.height = AppUtils.dp2px(44f);
        }
        topBar.requestLayout();
    }

    /**
     * Sizes a placeholder view to exactly the status bar height.
     */
    protected void setStatusBarHeight(View stautBarView) {
        ViewGroup.LayoutParams layoutParams = stautBarView.getLayoutParams();
        layoutParams.height = AppUtils.getStatusBarHeight();
        stautBarView.requestLayout();
    }

    @Override
    protected void onDestroy() {
        // Removes this screen from ActivityStack, then releases the ButterKnife bindings, the
        // dialog, the marquee and the EventBus registration.
        super.onDestroy();
        ActivityStack.getInstance().finishActivity(this);
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
        if (this.marqueeView != null) {
            marqueeView.stopMarquee();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showLoading() {
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.cancel();
        }
    }

    /**
     * Uses both a ping probe and the connection state. The toast appears only when both fail, and
     * the result is true only when both succeed.
     */
    protected boolean checkNetwork() {
        boolean networkPingAvilable = NetworkUtils.isAvailableByPing();
        boolean wifiAvilable = NetworkUtils.isNetworkConnected();
        if (!(networkPingAvilable) && !(wifiAvilable)) {
            showToast("\u7f51\u7edc\u8fde\u63a5\u4e0d\u53ef\u7528, \u8bf7\u68c0\u67e5\u7f51\u7edc");
        }
        return networkPingAvilable && wifiAvilable;
    }

    public void showToast(String msg) {
        ToastUtils.showShort(msg);
    }

    /**
     * A first press records the time and shows a toast. A second press within 2000 ms exits. For
     * example, presses at 10000 and 11500 differ by 1500 and exit; a press at 12500 instead shows
     * the toast again and resets the time.
     */
    protected void handleBackPress() {
        if (System.currentTimeMillis() - lastBackPressTime > 2000L) {
            lastBackPressTime = System.currentTimeMillis();
            showToast("\u518d\u6309\u4e00\u6b21\u9000\u51fa");
        } else {
            super.onBackPressed();
            ActivityStack.getInstance().exitApp();
        }
    }

    /**
     * Adapts RxLifecycle's bindToLifecycle to the BaseView contract, so presenter streams end with
     * this screen's lifecycle.
     */
    @Override
    public <T> LifecycleTransformer<T> bindLifecycle() {
        return bindToLifecycle();
    }

    /**
     * Does nothing when no view has focus.
     */
    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        View focus = this.getCurrentFocus();
        if (focus != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /**
     * Callback set through setNoticeListener and called from dispatchNotices.
     */
    public interface NoticeEmptyListener {
        void onEmpty();
    }
}
