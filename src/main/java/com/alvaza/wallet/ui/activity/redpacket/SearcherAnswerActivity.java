/*
 * Displays one of two text pages, selected by a showType extra. Type 1 shows the bundled user
 * agreement with the title and divider hidden. Type 2 shows a loading state, requests an essay by
 * answerId from RedPacketService, and fills the title and body from the response. start writes
 * both extras and onHandleIntent reads them back, after which onInitData calls showContent.
 * getTopBarTitle also switches on showType, so it gives the right title only once onHandleIntent
 * has stored that value.
 */
package com.alvaza.wallet.ui.activity.redpacket;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alvaza.common.util.AppUtils;
import com.alvaza.wallet.R;
import com.alvaza.wallet.model.bean.SearchAnswerBean;
import com.alvaza.wallet.net.BaseObserver;
import com.alvaza.wallet.net.RetrofitCollection;
import com.alvaza.wallet.net.RxRequestHelper;
import com.alvaza.wallet.net.api.RedPacketService;
import com.alvaza.wallet.net.base.BaseObjectResponse;
import com.alvaza.wallet.ui.activity.base.BaseTopBarActivity;

public class SearcherAnswerActivity extends BaseTopBarActivity {

    @BindView(R.id.tv_search_answer_title)
    TextView mTvTitle;
    @BindView(R.id.tv_answer)
    TextView mTvAnswer;
    @BindView(R.id.view_line1)
    View viewLine1;

    /**
     * 1 selects the agreement page and 2 the fetched answer. The value is read by both showContent
     * and getTopBarTitle.
     */
    private int showType;
    /**
     * Used only by the type 2 request; a missing extra is still sent as -1.
     */
    private int answerId;

    public static void start(Context context, int type, int answerId) {
        Intent intent = new Intent(context, SearcherAnswerActivity.class);
        intent.putExtra("showType", type);
        intent.putExtra("answerId", answerId);
        context.startActivity(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        super.onHandleIntent(intent);
        // Missing extras become -1. A showType of -1 matches no case in showContent, leaving
        // the views as laid out, and the title falls back to "寻找答案".
        showType = intent.getIntExtra("showType", -1);
        answerId = intent.getIntExtra("answerId", -1);
    }

    @Override
    protected void onInitData(Bundle savedInstanceState) {
        super.onInitData(savedInstanceState);
        setPinkTheme();
        showContent();
    }

    private void showContent() {
        switch (showType) {
            case 1:
                // The agreement text appears without the separate heading and divider that the
                // type 2 answer uses.
                mTvTitle.setVisibility(View.GONE);
                viewLine1.setVisibility(View.GONE);
                mTvAnswer.setText(AppUtils.getString(R.string.user_agreement));
                break;
            case 2:
                mTvTitle.setVisibility(View.VISIBLE);
                viewLine1.setVisibility(View.VISIBLE);
                // The loading state shown here is cleared by the callbacks below. The request is
                // composed with bindToLifecycle, so its subscription ends with this activity's
                // lifecycle.
                showLoading();
                // Both callbacks call hideLoading(), so the same step runs after a successful
                // response and on completion.
                RxRequestHelper.setSubscribeToAndroidMainThread(
                        RetrofitCollection.getInstance().getService(RedPacketService.class).searchAnswer(answerId).compose(bindToLifecycle()),
                        new BaseObserver<BaseObjectResponse<SearchAnswerBean>>() {
                            @Override
                            public void onSuccess(BaseObjectResponse<SearchAnswerBean> response) {
                                hideLoading();
                                // When data is null, the loading state is hidden but the title and
                                // answer keep their layout text.
                                if (response.getData() != null) {
                                    mTvTitle.setText(response.getData().getEssayTitle());
                                    mTvAnswer.setText(response.getData().getEssayBody());
                                }
                            }

                            @Override
                            public void onComplete(int code, String message) {
                                hideLoading();
                            }
                        });
                break;
        }
    }


    @Override
    protected String getTopBarTitle() {
        // Only type 1 gets its own title; type 2 and every other value give "寻找答案".
        switch (showType) {
            case 1:
                return "用户服务协议";
            case 2:
                return "寻找答案";
        }
        return "寻找答案";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_searcher_answer;
    }
}
