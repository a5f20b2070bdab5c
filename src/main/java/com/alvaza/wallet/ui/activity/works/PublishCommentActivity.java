/*
 * Screen for writing a new comment with a 1-to-5 star score on a story, or editing an existing
 * one. start and startEdit launch it for a result with request codes 1 and 2; a non-empty UUID
 * extra turns on edit mode, which changes the top-bar label and the service call. While typing,
 * the text listener updates the character count and enables the submit action only for non-empty
 * text. submitComment validates the input, calls WorksService.commentScore or updateComment, and
 * on success returns the server's comment item under "comment" with RESULT_OK.
 */
package com.alvaza.wallet.ui.activity.works;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alvaza.common.util.AppUtils;
import com.alvaza.common.util.ToastUtils;
import com.alvaza.common.view.widget.CustomRatingBar;
import com.alvaza.wallet.R;
import com.alvaza.wallet.model.bean.WorksCommentBean;
import com.alvaza.wallet.net.BaseObserver;
import com.alvaza.wallet.net.RetrofitCollection;
import com.alvaza.wallet.net.api.WorksService;
import com.alvaza.wallet.net.base.BaseObjectResponse;
import com.alvaza.wallet.ui.activity.base.BaseTopBarActivity;
import com.alvaza.wallet.util.RxSchedulers;
import com.alvaza.wallet.view.SensitiveEditText;

public class PublishCommentActivity extends BaseTopBarActivity {

    @BindView(R.id.publish_comment_et_content)
    SensitiveEditText etContent;
    @BindView(R.id.publish_comment_tv_text_count)
    TextView tvTextCount;
    @BindView(R.id.publish_comment_tv_rank_desc)
    TextView tvRankDesc;
    @BindView(R.id.publish_comment_ratingbar)
    CustomRatingBar ratingbar;

    /**
     * One label per star, indexed by star - 1, so only ratings 1 to 5 have a label.
     */
    private String[] ratingLabels;
    String storyId;
    String uuid;

    /**
     * Request code 1 lets the caller's onActivityResult tell a new comment from an edit.
     */
    public static void start(Activity activity, String storyId, int score) {
        Intent intent = new Intent(activity, PublishCommentActivity.class);
        intent.putExtra("STORY_ID", storyId);
        intent.putExtra("SCORE", score);
        activity.startActivityForResult(intent, 1);
    }

    /**
     * The extra key is spelled "CONTNET" here and in onInitData, and both must stay identical;
     * request code 2 marks an edit.
     */
    public static void startEdit(Activity activity, String storyId, int score, String content, String uuid) {
        Intent intent = new Intent(activity, PublishCommentActivity.class);
        intent.putExtra("STORY_ID", storyId);
        intent.putExtra("SCORE", score);
        intent.putExtra("CONTNET", content);
        intent.putExtra("UUID", uuid);
        activity.startActivityForResult(intent, 2);
    }

    @Override
    protected void onInitData(Bundle savedInstanceState) {
        super.onInitData(savedInstanceState);
        setPinkTheme();
        ratingLabels = new String[]{"讨厌", "不喜欢", "还可以", "还不错", "棒极了"};
        storyId = getIntent().getStringExtra("STORY_ID");
        uuid = getIntent().getStringExtra("UUID");
        // A missing SCORE extra gives 0, so the rating bar starts unrated.
        int score = getIntent().getIntExtra("SCORE", 0);
        topBar.setRightTextColor(Color.parseColor("#C8C8C9"));
        // The submit action starts gray and disabled; the text listener installed in initListeners
        // enables it once the content is non-empty.
        topBar.setRightTextEnable(false);
        if (TextUtils.isEmpty(uuid)) {
            topBar.setRightText("发表");
        } else {
            topBar.setRightText("修改");
        }
        topBar.setRightTvClickListener(()->{
            submitComment();
        });
        initListeners();
        ratingbar.setRating(score);
        String contnet = getIntent().getStringExtra("CONTNET");
        if (contnet == null) {
            etContent.setText("");
        } else {
            etContent.setText(contnet);
        }
    }


    private void initListeners() {
        etContent.setOnTextChangeListener(new SensitiveEditText.OnTextChangeListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counts the raw length, including spaces, while submitComment checks trimmed
                // length; e.g. three spaces show "3" and enable the button, but submitting is
                // still rejected.
                tvTextCount.setText(String.valueOf(s.toString().length()));
                if (TextUtils.isEmpty(s)) {
                    topBar.setRightTextColor(AppUtils.getColor(R.color.gray_C8C8C8));
                    topBar.setRightTextEnable(false);
                } else {
                    topBar.setRightTextColor(AppUtils.getColor(R.color.white));
                    topBar.setRightTextEnable(true);
                }
            }

            @Override
            public void onSensitiveChanged(boolean hasSensitive) {

            }

        });
        ratingbar.setOnRatingBarChangeListener(new CustomRatingBar.OnRatingChangedListener() {
            @Override
            public void onRatingChanged(int star) {
                // Star 0 leaves the label unchanged; e.g. star 3 shows ratingLabels[2].
                if (star > 0) {
                    tvRankDesc.setVisibility(View.VISIBLE);
                    tvRankDesc.setText(ratingLabels[star - 1]);
                }
            }
        });
    }

    private void submitComment() {
        // Trimmed before validation, e.g. "  good  " counts as 4 characters and fails the minimum
        // of 10.
        String commentContent = etContent.getText().toString().trim();
        // Checks run in order (length, then rating, then sensitive words); the first failure shows
        // a toast and nothing is sent.
        if (commentContent.length() < 10){
            ToastUtils.showShort("评论字数不能少于10");
        }
        else if (ratingbar.getRating() == 0) {
            ToastUtils.showShort("请先给予评分");
        } else if (etContent.hasSensitive()) {
            ToastUtils.showShort("内容含有敏感字符");
        } else {
            showLoading();
            // An empty uuid sends a new comment for storyId; otherwise the comment with that uuid
            // is updated. Both send the same content and rating.
            if (TextUtils.isEmpty(uuid)) {
                RetrofitCollection.getInstance()
                        .getService(WorksService.class)
                        .commentScore(storyId, commentContent, ratingbar.getRating())
                        .compose(bindToLifecycle())
                        .compose(RxSchedulers.applySchedulers())
                        .subscribe(new BaseObserver<BaseObjectResponse<WorksCommentBean.PageBean.ItemsBean>>() {
                            @Override
                            public void onSuccess(BaseObjectResponse<WorksCommentBean.PageBean.ItemsBean> response) {
                                hideLoading();
                                // Reuses the launching intent as result data, so the caller
                                // receives the original extras plus the returned comment item.
                                Intent data = getIntent();
                                data.putExtra("comment", response.getData());
                                setResult(RESULT_OK, data);
                                finish();
                            }

                            @Override
                            public void onComplete(int code, String msg) {
                                // Every non-success outcome reported through onComplete hides the
                                // loading view and shows the message it carries.
                                hideLoading();
                                ToastUtils.showShort(msg);
                            }
                        });
            } else {
                RetrofitCollection.getInstance()
                        .getService(WorksService.class)
                        .updateComment(uuid, commentContent, ratingbar.getRating())
                        .compose(bindToLifecycle())
                        .compose(RxSchedulers.applySchedulers())
                        .subscribe(new BaseObserver<BaseObjectResponse<WorksCommentBean.PageBean.ItemsBean>>() {
                            @Override
                            public void onSuccess(BaseObjectResponse<WorksCommentBean.PageBean.ItemsBean> response) {
                                hideLoading();
                                Intent data = getIntent();
                                data.putExtra("comment", response.getData());
                                setResult(RESULT_OK, data);
                                finish();
                            }

                            @Override
                            public void onComplete(int code, String msg) {
                                hideLoading();
                                ToastUtils.showShort(msg);
                            }
                        });
            }

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields through the generated PublishCommentActivity_ViewBinding.
        ButterKnife.bind(this);
    }



    @Override
    protected int getLayoutId() {
        return R.layout.activity_publish_comment;
    }

    @Override
    protected String getTopBarTitle() {
        return "评价";
    }

}
