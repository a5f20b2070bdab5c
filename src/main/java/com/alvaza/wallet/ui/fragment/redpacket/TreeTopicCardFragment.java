/*
 * Shows one multiple-choice question with up to four answer rows, A to D, taken from a
 * TreeTopicBean's child item, and reports the user's pick. ButterKnife binds the annotated views
 * in onCreateView and releases them in onDestroyView, so every method that touches views must run
 * between those two. setTopic fills and shows the rows; a click on a row goes through onClicks and
 * selectOption, which locks all rows and calls the registered OnOptionSelectedListener. The host
 * can then mark an answer with highlightOption, unlock rows with setOptionsEnabled and add a
 * bottom margin with applyScrollMargin.
 */
package com.alvaza.wallet.ui.fragment.redpacket;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alvaza.common.util.AppUtils;
import com.alvaza.wallet.R;
import com.alvaza.wallet.model.bean.TreeTopicBean;
import com.alvaza.wallet.ui.fragment.base.BaseFragment;

public class TreeTopicCardFragment extends BaseFragment {
    @BindView(R.id.tv_A)
    TextView mTvA;
    @BindView(R.id.iv_A_correct)
    ImageView mIvACorrect;
    @BindView(R.id.iv_A_error)
    ImageView mIvAError;
    @BindView(R.id.tv_select_A)
    TextView mTvSelectA;
    @BindView(R.id.tv_B)
    TextView mTvB;
    @BindView(R.id.iv_B_correct)
    ImageView mIvBCorrect;
    @BindView(R.id.iv_B_error)
    ImageView mIvBError;
    @BindView(R.id.tv_select_B)
    TextView mTvSelectB;
    @BindView(R.id.tv_C)
    TextView mTvC;
    @BindView(R.id.iv_C_correct)
    ImageView mIvCCorrect;
    @BindView(R.id.iv_C_error)
    ImageView mIvCError;
    @BindView(R.id.tv_select_C)
    TextView mTvSelectC;
    @BindView(R.id.tv_D)
    TextView mTvD;
    @BindView(R.id.iv_D_correct)
    ImageView mIvDCorrect;
    @BindView(R.id.iv_D_error)
    ImageView mIvDError;
    @BindView(R.id.tv_select_D)
    TextView mTvSelectD;
    @BindView(R.id.ll_select_A)
    RelativeLayout mLlSelectA;
    @BindView(R.id.ll_select_B)
    RelativeLayout mLlSelectB;
    @BindView(R.id.ll_select_C)
    RelativeLayout mLlSelectC;
    @BindView(R.id.ll_select_D)
    RelativeLayout mLlSelectD;
    @BindView(R.id.ll_answer_group)
    LinearLayout mLlAnswerGroup;
    @BindView(R.id.scroll_view)
    ScrollView mScrollView;

    /**
     * Returned by ButterKnife.bind in onCreateView; it stays null until then, and onDestroyView
     * calls unbind on it.
     */
    Unbinder binder;

    /**
     * Single receiver for selections; setting a new one replaces the old, and with none set a pick
     * still locks the rows but reports nothing.
     */
    private OnOptionSelectedListener optionListener;
    /**
     * The scroll view's own params object, cached in initViews, so editing it changes that view's
     * layout once a new layout pass runs.
     */
    private LinearLayout.LayoutParams scrollLayoutParams;

    private TreeTopicBean topic;
    /**
     * Option id of the most recent pick, read from the bean in selectOption.
     */
    private int optionId;

    /**
     * Receives the chosen row index (0 to 3), the topic id, the child item's key and the chosen
     * option's id, in that order.
     */
    public interface OnOptionSelectedListener {
        void onOptionSelected(int optionId, int questionId, String key, int id);
    }

    public void setOptionListener(OnOptionSelectedListener optionListener) {
        this.optionListener = optionListener;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_topic_card;
    }

    public static TreeTopicCardFragment newInstance() {
        Bundle args = new Bundle();
        TreeTopicCardFragment fragment = new TreeTopicCardFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The views must already be bound, because showOptions writes to them straight away; a null
     * topic is stored and leaves the rows as they were.
     */
    public void setTopic(TreeTopicBean topic) {
        this.topic = topic;
        showOptions(topic);
    }

    private void showOptions(TreeTopicBean topic) {
        if(topic != null){
            // The option count decides how many rows show: with 3 options, rows A to C get the
            // first three names and row D is hidden. Any count outside 1 to 4 matches no case and
            // leaves every row unchanged.
            switch (topic.getChildItem().getOptions().size()) {
                case 1:
                    mLlSelectA.setVisibility(View.VISIBLE);
                    mTvSelectA.setText(topic.getChildItem().getOptions().get(0).getName());
                    mLlSelectB.setVisibility(View.GONE);
                    mLlSelectC.setVisibility(View.GONE);
                    mLlSelectD.setVisibility(View.GONE);
                    break;
                case 2:
                    mLlSelectA.setVisibility(View.VISIBLE);
                    mLlSelectB.setVisibility(View.VISIBLE);
                    mTvSelectA.setText(topic.getChildItem().getOptions().get(0).getName());
                    mTvSelectB.setText(topic.getChildItem().getOptions().get(1).getName());
                    mLlSelectC.setVisibility(View.GONE);
                    mLlSelectD.setVisibility(View.GONE);
                    break;
                case 3:
                    mLlSelectA.setVisibility(View.VISIBLE);
                    mLlSelectB.setVisibility(View.VISIBLE);
                    mLlSelectC.setVisibility(View.VISIBLE);
                    mTvSelectA.setText(topic.getChildItem().getOptions().get(0).getName());
                    mTvSelectB.setText(topic.getChildItem().getOptions().get(1).getName());
                    mTvSelectC.setText(topic.getChildItem().getOptions().get(2).getName());
                    mLlSelectD.setVisibility(View.GONE);
                    break;
                case 4:
                    mLlSelectA.setVisibility(View.VISIBLE);
                    mLlSelectB.setVisibility(View.VISIBLE);
                    mLlSelectC.setVisibility(View.VISIBLE);
                    mLlSelectD.setVisibility(View.VISIBLE);
                    mTvSelectA.setText(topic.getChildItem().getOptions().get(0).getName());
                    mTvSelectB.setText(topic.getChildItem().getOptions().get(1).getName());
                    mTvSelectC.setText(topic.getChildItem().getOptions().get(2).getName());
                    mTvSelectD.setText(topic.getChildItem().getOptions().get(3).getName());
                    break;
            }
        }
    }

    @Override
    public void initViews(View root, Bundle savedInstanceState) {
        // The cast requires the scroll view's parent to be a LinearLayout; until this runs,
        // applyScrollMargin does nothing.
        scrollLayoutParams = (LinearLayout.LayoutParams) mScrollView.getLayoutParams();
    }

    /**
     * 设置scroll margin
     */
    public void applyScrollMargin() {
        if (scrollLayoutParams != null) {
            // All four margins are replaced, so left, top and right become 0 along with the 50 dp
            // bottom; requestLayout makes the changed params take effect.
            scrollLayoutParams.setMargins(0, 0, 0, AppUtils.dp2px(50.0F));
            mScrollView.requestLayout();
        }
    }


    @OnClick({R.id.ll_select_A, R.id.ll_select_B, R.id.ll_select_C, R.id.ll_select_D})
    void onClicks(View v) {
        // Only the four option rows are wired to this method, so index ends up 0 to 3 and names
        // the row in A to D order.
        int index = -1;
        switch (v.getId()) {
            case R.id.ll_select_A:
                index = 0;
                break;
            case R.id.ll_select_B:
                index = 1;
                break;
            case R.id.ll_select_C:
                index = 2;
                break;
            case R.id.ll_select_D:
                index = 3;
                break;
        }
        selectOption(index);
    }

    private void selectOption(int index) {
        // 先让所有项都不可点
        for (int i = 0; i < mLlAnswerGroup.getChildCount(); i++) {
            mLlAnswerGroup.getChildAt(i).setEnabled(false);
        }
        // Index must fall within the topic's option list; rows past it were hidden by showOptions
        // and cannot be clicked. The rows stay disabled until the host calls
        // setOptionsEnabled(true).
        optionId = topic.getChildItem().getOptions().get(index).getOptionsId();
        // 如果有选中回调就执行
        if (optionListener != null) {
            optionListener.onOptionSelected(index, topic.getId(), topic.getChildItem().getKey(), optionId);
        }
    }

    public void setOptionsEnabled(boolean enabled) {
        for (int i = 0; i < mLlAnswerGroup.getChildCount(); i++) {
            mLlAnswerGroup.getChildAt(i).setEnabled(enabled);
        }
    }

    /**
     * 高亮选项
     */
    public void highlightOption(int index) {
        // 选中项用高亮背景，其余恢复原样
        for (int i = 0; i < mLlAnswerGroup.getChildCount(); i++) {
            // Backgrounds follow child order in the answer group: for index 2 the third child gets
            // the highlighted background and every other child the default one.
            if (i == index) {
                mLlAnswerGroup.getChildAt(i).setBackgroundResource(R.drawable.answer_correct_bg);
            } else {
                mLlAnswerGroup.getChildAt(i).setBackgroundResource(R.drawable.answer_defualt_bg);
            }
        }
        // 设置选中选项的文字颜色
        switch (index) {
            // An index outside 0 to 3, such as -1, matches no case, so every background is reset
            // but the text colors keep whatever they had.
            case 0:
                // Resetting first leaves only the chosen row's letter and text white while the
                // other three return to the dark color.
                resetOptionColors();
                mTvA.setTextColor(getResources().getColor(R.color.white));
                mTvSelectA.setTextColor(getResources().getColor(R.color.white));
                break;
            case 1:
                resetOptionColors();
                mTvB.setTextColor(getResources().getColor(R.color.white));
                mTvSelectB.setTextColor(getResources().getColor(R.color.white));
                break;
            case 2:
                resetOptionColors();
                mTvC.setTextColor(getResources().getColor(R.color.white));
                mTvSelectC.setTextColor(getResources().getColor(R.color.white));
                break;
            case 3:
                resetOptionColors();
                mTvD.setTextColor(getResources().getColor(R.color.white));
                mTvSelectD.setTextColor(getResources().getColor(R.color.white));

                break;
        }

    }

    /**
     * 恢复老样子
     */
    private void resetOptionColors() {
        // Gives the letter and option text of all four rows the same dark color; highlightOption
        // calls it before whitening one row.
        mTvA.setTextColor(getResources().getColor(R.color.black_23242A));
        mTvSelectA.setTextColor(getResources().getColor(R.color.black_23242A));

        mTvB.setTextColor(getResources().getColor(R.color.black_23242A));
        mTvSelectB.setTextColor(getResources().getColor(R.color.black_23242A));

        mTvC.setTextColor(getResources().getColor(R.color.black_23242A));
        mTvSelectC.setTextColor(getResources().getColor(R.color.black_23242A));

        mTvD.setTextColor(getResources().getColor(R.color.black_23242A));
        mTvSelectD.setTextColor(getResources().getColor(R.color.black_23242A));

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // ButterKnife.bind finds TreeTopicCardFragment_ViewBinding for this class and runs its
        // constructor, filling the annotated fields from the view the base class returned.
        binder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A second call without a new onCreateView would throw, because the binding refuses to
        // unbind twice; afterwards the view fields are null.
        binder.unbind();
    }
}
