/*
 * Lets the user search works by keyword. Each edit of the search box rewrites a highlighted hint
 * and, when the text has changed, fetches suggestion tips into the candidate list; the IME search
 * action restarts the paged result list. PullToRefreshView pages through loadPage, which calls
 * searchWorks with the page number and a page size of 10 and hands the items and the server's page
 * count back through onDataLoaded. A non-empty box shows candidates and hides results, and an
 * empty box does the reverse. Tapping a suggestion opens the own-work detail screen when its
 * author id equals the current user id, and the other-user detail screen otherwise.
 */
package com.alvaza.wallet.ui.activity.works;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alvaza.common.util.ToastUtils;
import com.alvaza.wallet.R;
import com.alvaza.wallet.adapter.SearchTipsAdapter;
import com.alvaza.wallet.adapter.SearchWorksAdapter;
import com.alvaza.wallet.model.SearchTips;
import com.alvaza.wallet.model.bean.WorksCommonBean;
import com.alvaza.wallet.model.user.UserInfoManager;
import com.alvaza.wallet.net.BaseObserver;
import com.alvaza.wallet.net.RetrofitCollection;
import com.alvaza.wallet.net.api.WorksService;
import com.alvaza.wallet.net.base.BaseObjectResponse;
import com.alvaza.wallet.ui.activity.base.BaseActivity;
import com.alvaza.wallet.util.RxSchedulers;
import com.alvaza.wallet.view.PullToRefreshView;
import com.alvaza.wallet.view.widget.NoScrollListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索作品页面
 */

public class SearchWorksActivity extends BaseActivity implements PullToRefreshView.OnPageLoadListener {
    @BindView(R.id.search_works_layout_top)
    RelativeLayout searchWorksLayoutTop;
    @BindView(R.id.search_works_layout_candidate)
    LinearLayout layoutCandidate;
    @BindView(R.id.search_works_lv_candidate)
    NoScrollListView lvCandidate;
    @BindView(R.id.search_works_lv_result)
    PullToRefreshView<WorksCommonBean.ItemsBean> lvResult;
    @BindView(R.id.search_works_et_search)
    EditText etSearch;
    @BindView(R.id.search_works_tv_search_tips)
    TextView tvSearchTips;

    /**
     * The tips adapter is built on this same list instance, so showTips clears and refills it in
     * place rather than replacing it.
     */
    private List<SearchTips> tipsList = new ArrayList<>();
    private SearchTipsAdapter tipsAdapter;
    /**
     * Holds the untrimmed text of the last edit. It starts empty, so the first non-empty edit
     * always counts as a change.
     */
    private String lastKeyword = "";

    public static void start(Context context) {
        Intent intent = new Intent(context, SearchWorksActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_works;
    }

    @Override
    protected void onInitData(Bundle savedInstanceState) {
        super.onInitData(savedInstanceState);
        resetTopHeightWithStatuBar(searchWorksLayoutTop);

        tipsAdapter = new SearchTipsAdapter(this, tipsList);
        lvCandidate.setAdapter(tipsAdapter);
        lvResult.setAdapter(new SearchWorksAdapter(this));

        initViews();
    }

    private void initViews() {
        lvResult.setOnRefreshListener(this);
        lvCandidate.setOnItemClickListener((adapterView, view, i, l) -> {
            SearchTips searchTips = tipsList.get(i);
            if (UserInfoManager.getUserId() == searchTips.getAuthorId().longValue()) {
                //我的作品
                OneselfWorksDetailActivity.start(this, searchTips.getUuid(),searchTips.getName());
            } else {
                //他人的作品
                OthersWorksDetailActivity.start(this, searchTips.getUuid(), String.valueOf(searchTips.getAuthorId()));
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String newKeyword = s.toString();
                String tips = "以“" + newKeyword + "”为关键词进行搜索";
                SpannableString spannableString = new SpannableString(tips);
                // The span covers exactly the keyword: it starts after the two-character prefix 以“
                // and runs for the keyword's length. For "abc" that is characters 2 to 5 of the
                // hint.
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#F9627D")),
                        "以“".length(), "以“".length() + newKeyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvSearchTips.setText(spannableString);
                if (TextUtils.isEmpty(newKeyword)) {
                    layoutCandidate.setVisibility(View.GONE);
                    lvResult.setVisibility(View.VISIBLE);
                } else {
                    layoutCandidate.setVisibility(View.VISIBLE);
                    lvResult.setVisibility(View.GONE);
                }
                // The visibility switch above runs on every edit, but the tips request is skipped
                // when the text equals the previous edit. The comparison uses untrimmed text, so
                // "abc" and "abc " each send a request for the same trimmed keyword.
                if (lastKeyword.equals(newKeyword)) {
                    return;
                }
                lastKeyword = newKeyword;
                loadSearchTips();
            }
        });

        etSearch.setOnEditorActionListener((textView, i, keyEvent) -> {
            // Only the search action is consumed by returning true; other editor actions return
            // false and keep their default behavior.
            if (i == EditorInfo.IME_ACTION_SEARCH) {
                lvResult.reload();
                lvResult.refresh();
                return true;
            }
            return false;
        });
    }

    private void searchWorks(final int page) {
        layoutCandidate.setVisibility(View.GONE);
        lvResult.setVisibility(View.VISIBLE);
        String keyword = etSearch.getText().toString().trim();
        // With an empty trimmed keyword, no request is sent, but finishRefreshing is still called
        // to close the refresh that the list started.
        if (TextUtils.isEmpty(keyword)) {
            lvResult.finishRefreshing();
            return;
        }
        RetrofitCollection.getInstance()
                .getService(WorksService.class)
                .searchStories(keyword, page, 10)
                .compose(RxSchedulers.applySchedulers())
                .compose(bindToLifecycle())
                .subscribe(new BaseObserver<BaseObjectResponse<WorksCommonBean>>() {
                    @Override
                    public void onSuccess(BaseObjectResponse<WorksCommonBean> response) {
                        // The page number passed in is returned to the list together with the
                        // items and the server's page count.
                        lvResult.onDataLoaded(response.getData().getItems(), page, response.getData().getPageCount());
                    }

                    @Override
                    public void onComplete(int code, String msg) {
                        ToastUtils.showShort(msg);
                        lvResult.stopRequesting();
                    }
                });
    }

    private void loadSearchTips() {
        String keyword = etSearch.getText().toString().trim();
        // Whitespace-only input trims to empty and sends no request, so the previous tips stay in
        // the list.
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        RetrofitCollection.getInstance().getService(WorksService.class)
                .searchStoryTips(keyword)
                .compose(bindToLifecycle())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseObjectResponse<List<SearchTips>>>() {
                    @Override
                    public void onSuccess(BaseObjectResponse<List<SearchTips>> response) {
                        // keyword is the value captured when the request was made, so the adapter
                        // highlights the text the tips were fetched for, even if the box has
                        // changed since.
                        showTips(keyword, response.getData());
                    }

                    @Override
                    public void onComplete(int code, String msg) {

                    }
                });
    }

    private void showTips(String keyword, List<SearchTips> data) {
        tipsList.clear();
        tipsList.addAll(data);
        tipsAdapter.setKeyword(keyword);
        tipsAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.search_works_tv_cancel, R.id.search_works_iv_search_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search_works_tv_cancel:
                onBackPressed();
                break;
            case R.id.search_works_iv_search_clear:
                // Setting empty text fires afterTextChanged, which hides the candidates and shows
                // the result list.
                etSearch.setText("");
                break;
        }
    }

    @Override
    public void loadPage(int page) {
        // Entry point from PullToRefreshView.OnPageLoadListener; every page request goes through
        // searchWorks, which checks the keyword again.
        searchWorks(page);
    }
}
