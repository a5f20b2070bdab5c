/*
 * Hosts the main five-tab screen and, while it exists, polls the server to keep shared user state
 * and the "me" tab's red dot current. onInitData marks the app as initialised, starts two
 * self-reposting runnables on the main handler, and does one-off setup: push-account binding, the
 * sensitive-word trie, screen size and the pager. The 5-second runnable reloads tasks, user info,
 * coins and message status, and the 30-second one reloads notices; results reach other screens
 * through EventBus and UserDataSource. hasPendingTask and hasUnreadMessage are combined in
 * refreshMineTab, and onDestroy removes both runnables to stop polling.
 */
package com.alvaza.wallet.ui.activity.launcher;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;

import butterknife.BindView;

import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.alvaza.common.mvp.Destroyable;
import com.alvaza.common.util.AppUtils;
import com.alvaza.common.util.LogUtils;
import com.alvaza.common.view.widget.NoScrollViewPager;
import com.alvaza.wallet.App;
import com.alvaza.wallet.R;
import com.alvaza.wallet.text.SensitiveWords;
import com.alvaza.wallet.util.PreferencesProvider;
import com.alvaza.wallet.util.RxSchedulers;
import com.alvaza.wallet.util.Settings2;
import com.alvaza.wallet.util.TrieBuilder;
import com.alvaza.wallet.contract.task.TaskContract;
import com.alvaza.wallet.contract.task.TaskPresenter;
import com.alvaza.wallet.event.CoinUpdateEvent;
import com.alvaza.wallet.event.NoticeEvent;
import com.alvaza.wallet.model.NoticeModel;
import com.alvaza.wallet.model.TaskModel;
import com.alvaza.wallet.model.bean.CoinBean;
import com.alvaza.wallet.model.bean.UserInfoBean;
import com.alvaza.wallet.model.user.UserDataSource;
import com.alvaza.wallet.model.user.UserInfoManager;
import com.alvaza.wallet.net.BaseObserver;
import com.alvaza.wallet.net.ApiSelector;
import com.alvaza.wallet.net.RetrofitCollection;
import com.alvaza.wallet.net.api.AccountService;
import com.alvaza.wallet.net.base.BaseObjectResponse;
import com.alvaza.wallet.ui.activity.base.BaseMvpActivity;
import com.alvaza.wallet.ui.activity.find.MissionActivity;
import com.alvaza.wallet.ui.activity.works.OneselfWorksDetailActivity;
import com.alvaza.wallet.ui.activity.works.OthersWorksDetailActivity;
import com.alvaza.wallet.ui.fragment.home.FindFragment;
import com.alvaza.wallet.ui.fragment.home.MeFragment;
import com.alvaza.wallet.ui.fragment.home.RedPacketFragment;
import com.alvaza.wallet.ui.fragment.home.TradeFragment;
import com.alvaza.wallet.ui.fragment.home.WorksFragment;
import com.alvaza.wallet.view.widget.HomeBottomTab;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the task view, so TaskPresenter calls showTask with each task list that loadTask
 * fetches.
 */
public class MainActivity extends BaseMvpActivity implements TaskContract.View  {
    @BindView(R.id.view_pager)
    NoScrollViewPager mViewPager;
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    private String[] tabTitles;
    private int[] tabIcons;
    private Runnable noticeRunnable;
    private Runnable taskRunnable;
    /**
     * Single instance shared by pager position 4 and by the red-dot and activity-result calls
     * below, so those calls reach the fragment that is actually shown.
     */
    private MeFragment meFragment;
    private WorksFragment worksFragment;
    /**
     * Set only by loadMessageStatus and read by refreshMineTab together with hasPendingTask.
     */
    private boolean hasUnreadMessage;
    /**
     * Keeps its last value when showTask gets a null or empty list.
     */
    boolean hasPendingTask =  false;
    public static void start(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }

    /**
     * Extras are read back in onHandleIntent, which opens the matching story detail over this
     * screen.
     */
    public static void startWithStory(Context context,String storyId,String authorId,String authorNickname) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("storyId",storyId);
        intent.putExtra("authorId",authorId);
        intent.putExtra("authorNickname",authorNickname);
        context.startActivity(intent);
    }
    private String storyId;
    private String authorId;
    private String authorNickname;
    @Override
    protected void onHandleIntent(Intent intent) {
        super.onHandleIntent(intent);
        storyId = intent.getStringExtra("storyId");
        authorId = intent.getStringExtra("authorId");
        authorNickname = intent.getStringExtra("authorNickname");
        // Both storyId and authorId must be non-empty; a plain start(context) intent has neither,
        // so nothing opens.
        if(!TextUtils.isEmpty(storyId) && !TextUtils.isEmpty(authorId)){
            LogUtils.error("storyId:"+ storyId + ",authorId:" + authorId +",authorNickname:" + authorNickname);
            // authorId is parsed with Integer.valueOf, so a non-numeric id throws
            // NumberFormatException; a match with the signed-in user opens the author's own detail
            // screen, any other id opens the viewer screen.
            if(UserInfoManager.getUserId() == Integer.valueOf(authorId)){
                OneselfWorksDetailActivity.start(getContext(),storyId,authorNickname);
            }else{
                OthersWorksDetailActivity.start(getContext(),storyId,authorId);
            }
        }
    }

    @Override
    protected void onInitData(Bundle savedInstanceState) {
        super.onInitData(savedInstanceState);

        meFragment = MeFragment.newInstance();
        worksFragment = WorksFragment.newInstance();
        LogUtils.error("token","token present:" + !TextUtils.isEmpty(UserInfoManager.getToken()));
        // RelaunchActivity reads this flag to choose between this screen and WelcomeActivity.
        App.initDone = true;
        setAutoScroll(true);

        // Both pollers post at once, so the first network round starts while the rest of setup
        // runs.
        initTimers();
        clearRegisterFlag();
        // The push account is bound to the account id as text; success and failure callbacks are
        // ignored.
        PushServiceFactory.getCloudPushService().bindAccount(String.valueOf(UserInfoManager.getAccountId()), new CommonCallback() {
            @Override
            public void onSuccess(String response) {

            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {

            }
        });
        TrieBuilder.buildTrie(SensitiveWords.getInstance().getWords());

        DisplayMetrics dm =new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Stored in static AppUtils fields so other code can read the screen size without a
        // Context.
        AppUtils.displayWidth = dm.widthPixels;
        AppUtils.displayHeight = dm.heightPixels;
        activeUser();
        setupViewPager();
    }

    private void setupViewPager() {
        // Overwritten with tabIcons.length once the adapter is set, which also keeps all five
        // pages alive.
        mViewPager.setOffscreenPageLimit(5);
        this.tabTitles = new String[]{"作品", "红包", "交易所", "挖矿", "我"};
        this.tabIcons = new int[]{R.drawable.sele_main_tab_works, R.drawable.sele_main_tab_red_packet, R.drawable.sele_main_tab_exchange,  R.drawable.sele_main_tab_find, R.drawable.sele_main_tab_me};
        // getCount uses tabIcons.length, so tabTitles and tabIcons must have the same length;
        // createTabView indexes both.
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                switch (position){
                    case 0:
                        // Positions 0 to 3 get new fragment instances each time the adapter asks
                        // for them.
                        return WorksFragment.newInstance();
                    case 1:
                        return RedPacketFragment.newInstance();
                    case 2:
                        return TradeFragment.newInstance();
                    case 3:
                        return FindFragment.newInstance();
                    case 4:
                        return meFragment;
                }
                // Any position outside 0 to 4 also falls back to the shared meFragment.
                return meFragment;

            }

            @Override
            public int getCount() {
                return tabIcons.length;
            }
        });

        // setupWithViewPager creates the tabs from the adapter, so custom views can only be set
        // after this call.
        mTabLayout.setupWithViewPager(mViewPager);
        mViewPager.setOffscreenPageLimit(tabIcons.length);
        for (int i = 0; i < tabIcons.length; i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            if (tab != null)
                tab.setCustomView(createTabView(i));
        }
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int pos) {
                // The first three pages use a light status bar and pages 3 and 4 a dark one.
                if(pos == 0 || pos == 1 || pos == 2) {
                    setLightStatusBar(true);
                } else {
                    setLightStatusBar(false);
                }
            }

            @Override
            public void onPageScrollStateChanged(int position) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
        });
    }
    /**
     * Shows the tab bar again and switches the page; does nothing if the views are not bound yet.
     */
    public void selectTab(int position){
        if(mViewPager != null){
            mTabLayout.setVisibility(View.VISIBLE);
            mViewPager.setCurrentItem(position);
        }
    }
    private void initTimers() {
        // Reposts itself every 5 seconds and reloads tasks, user info, coins and message status.
        noticeRunnable = new Runnable() {
            @Override
            public void run() {
                ((TaskPresenter)presenter).loadTask();
                loadUserInfo();
                loadUserCoins();
                loadMessageStatus();
                // 隔5秒轮询
                getMainHandler().postDelayed(this, 5000);
            }
        };
        // Reposts itself every 30 seconds and only reloads notices.
        taskRunnable =  new Runnable() {
            @Override
            public void run() {
                loadNotice();
                // 隔30秒轮询一次
                getMainHandler().postDelayed(this, 30 * 1000);
            }
        };
        getMainHandler().post(taskRunnable);
        getMainHandler().post(noticeRunnable);
    }
    public TaskPresenter createTaskPresenter() {
        return new TaskPresenter(this);
    }
    @Override
    public Destroyable createPresenter() {
        return createTaskPresenter();
    }
    private void clearRegisterFlag() {

        // Same write as in RegisterActivity: isRegister is set to false in the app_is_register
        // preferences, and apply writes it in the background.
        SharedPreferences preferences = PreferencesProvider.getPreferences("app_is_register");
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("isRegister", false);
        editor.apply();
    }

    private void loadNotice() {
        // Errors are ignored, so a failed call leaves subscribers with the last notice list.
        RetrofitCollection.getInstance().getService(AccountService.class)
                .getNotice(ApiSelector.NOTICE_URL)
                .compose(bindToLifecycle())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Observer<List<NoticeModel>>() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<NoticeModel> notices) {
                        postNotices(notices);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    public void postNotices(List<NoticeModel> notices) {
                       // Posted sticky so a subscriber that registers later still gets the latest
                       // list when it registers.
                       EventBus.getDefault().postSticky(new NoticeEvent(notices));
                    }

                });
    }



    private void loadUserInfo() {
        RetrofitCollection.getInstance().getService(AccountService.class)
                .getUserInfo()
                .compose(RxSchedulers.applySchedulers())
                .compose(bindToLifecycle())
                .subscribe(new BaseObserver<BaseObjectResponse<UserInfoBean>>() {
                    @Override
                    public void onSuccess(BaseObjectResponse<UserInfoBean> response) {
                        // The stored bean is replaced even when the response has no data; only
                        // non-null data is posted on EventBus.
                        UserDataSource.getInstance().updateUserInfoBean(response.getData());
                        if(response.getData() != null){
                            EventBus.getDefault().post(response.getData());
                        }
                    }

                    @Override
                    public void onComplete(int code, String msg) {

                    }
                });

    }

    private void loadUserCoins() {
        RetrofitCollection.getInstance().getService(AccountService.class)
                .getUserCoins()
                .compose(RxSchedulers.applySchedulers())
                .compose(bindToLifecycle())
                .subscribe(new BaseObserver<BaseObjectResponse<List<CoinBean>>>() {
                    @Override
                    public void onSuccess(BaseObjectResponse<List<CoinBean>> response) {
                        // CoinUpdateEvent has no payload, so listeners read the new coins from
                        // UserDataSource.
                        UserDataSource.getInstance().updateUserCoins(response.getData());
                        if(response.getData() != null){
                            EventBus.getDefault().post(new CoinUpdateEvent());
                        }
                    }

                    @Override
                    public void onComplete(int code, String msg) {

                    }
                });
    }
    private void loadMessageStatus() {
        RetrofitCollection.getInstance().getService(AccountService.class)
                .getUserMessageStatus()
                .compose(RxSchedulers.applySchedulers())
                .compose(bindToLifecycle())
                .subscribe(new BaseObserver<BaseObjectResponse<String>>() {
                    @Override
                    public void onSuccess(BaseObjectResponse<String> response) {
                        // Response data may be null. Only the string "1" counts as
                        // unread; any other value, null included, clears the flag.
                        hasUnreadMessage = "1".equals(response.getData());
                        meFragment.setMessageRedDotVisible(hasUnreadMessage);
                        refreshMineTab();
                    }

                    @Override
                    public void onComplete(int code, String msg) {

                    }
                });
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected String getTopBarTitle() {
        return null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 处理切换页面
        if(mViewPager != null){
            // MissionActivity.resultCode is a static hand-off: "0" selects tab 1 and "2" selects
            // tab 2, and it is cleared afterwards so the switch happens only once.
            switch (MissionActivity.resultCode){
                case "0":
                    mViewPager.setCurrentItem(1);
                    break;
                case "2":
                    mViewPager.setCurrentItem(2);
                    break;
                default:
                    break;
            }
            MissionActivity.resultCode = "";
        }
    }

    private void activeUser() {
        // Not bound to the lifecycle, so the call finishes even if the activity is destroyed; the
        // result is ignored.
        RetrofitCollection.getInstance().getService(AccountService.class)
                .userActive()
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseObjectResponse<String>>() {
                    @Override
                    public void onSuccess(BaseObjectResponse<String> response) {

                    }

                    @Override
                    public void onComplete(int code, String msg) {

                    }
                });
    }
    @Override
    public void bonusResult(String response) {

    }

    private View createTabView(int i) {
        HomeBottomTab homeBottomTab = new HomeBottomTab(this);
        homeBottomTab.setIcon(tabIcons[i]);
        homeBottomTab.setTitle(tabTitles[i]);
        return homeBottomTab;
    }

    @Override
    public void onBackPressed() {
        handleBackPress();
    }

    @Override
    public void showTask(List<TaskModel> taskModelList) {
        if (taskModelList == null) {
            return ;
        }
        // The first task with status "2" sets the flag and stops the loop; otherwise each item
        // resets it to false, so ["1","2"] gives true and ["2","1"] also gives true.
        for (TaskModel taskModel : taskModelList) {
            if (taskModel.getStatus().equals("2")) {
                hasPendingTask = true;
                break;
            } else {
                hasPendingTask = false;
            }
        }
        meFragment.setMoreAwardRedDotVisible(hasPendingTask);
        refreshMineTab();
    }

    private void refreshMineTab() {
        // Tab 4 must exist; its red dot shows if there is a pending task, an unread message, or
        // the Settings2 environment value is greater than the app version code.
        HomeBottomTab homeBottomTab = (HomeBottomTab) mTabLayout.getTabAt(4).getCustomView();
        if (homeBottomTab != null) {
            homeBottomTab.setRemindRedDotVisible(hasPendingTask || hasUnreadMessage || Settings2.getInstance().getEnvironment() > AppUtils.getAppVersionCode());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded so that MeFragment can handle requests it started through this
        // activity.
        meFragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without these removals both runnables would keep reposting after the activity is gone.
        getMainHandler().removeCallbacks(noticeRunnable);
        getMainHandler().removeCallbacks(taskRunnable);
    }
}
