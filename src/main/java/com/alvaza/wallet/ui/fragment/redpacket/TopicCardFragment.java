/*
 * Shows one multiple-choice question with up to four answer rows, A to D. newInstance stores the
 * card position and the TopicBean in the arguments and handleArguments reads them back. initViews
 * then fills one row per answer, so handleArguments must have run first. A tap on a row locks
 * every row, records the chosen answer id and reports the choice to the listener. showWrongAnswer
 * and showCorrectAnswer colour a given row and reveal its mark.
 */
package com.alvaza.wallet.ui.fragment.redpacket;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alvaza.wallet.R;
import com.alvaza.wallet.model.bean.TopicBean;
import com.alvaza.wallet.ui.fragment.base.BaseFragment;

public class TopicCardFragment extends BaseFragment {

  @BindView(R.id.iv_A_error) ImageView mIvAError;
  @BindView(R.id.iv_B_error) ImageView mIvBError;
  @BindView(R.id.iv_C_error) ImageView mIvCError;
  @BindView(R.id.iv_D_error) ImageView mIvDError;
  @BindView(R.id.tv_select_A) TextView mTvSelectA;
  @BindView(R.id.tv_select_B) TextView mTvSelectB;
  @BindView(R.id.tv_select_C) TextView mTvSelectC;
  @BindView(R.id.tv_select_D) TextView mTvSelectD;
  @BindView(R.id.tv_A) TextView mTvA;
  @BindView(R.id.ll_select_A) RelativeLayout mLlSelectA;
  @BindView(R.id.tv_B) TextView mTvB;
  @BindView(R.id.ll_select_B) RelativeLayout mLlSelectB;
  @BindView(R.id.tv_C) TextView mTvC;
  @BindView(R.id.ll_select_C) RelativeLayout mLlSelectC;
  @BindView(R.id.tv_D) TextView mTvD;
  @BindView(R.id.ll_select_D) RelativeLayout mLlSelectD;
  @BindView(R.id.ll_answer_group) LinearLayout mLlAnswerGroup;
  @BindView(R.id.iv_A_correct) ImageView mIvACorrect;
  @BindView(R.id.iv_B_correct) ImageView mIvBCorrect;
  @BindView(R.id.iv_C_correct) ImageView mIvCCorrect;
  @BindView(R.id.iv_D_correct) ImageView mIvDCorrect;

  /**
   * Optional: when it is null, a selection is still recorded, but no one is told.
   */
  private OnAnswerSelectedListener answerListener;

  public void setOnAnswerSelectedListener(OnAnswerSelectedListener listener) {
    this.answerListener = listener;
  }


  private int position;
  private TopicBean topicBean;
  /**
   * Id of the chosen answer taken from the TopicBean, not its row index.
   */
  private int selectedAnswerId;

  public static TopicCardFragment newInstance(int position, TopicBean topicBean) {
    TopicCardFragment fragment = new TopicCardFragment();
    Bundle bundle = new Bundle();
    bundle.putInt("position", position);
    bundle.putSerializable("topicBean", topicBean);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override public void handleArguments(Bundle bundle) {
    super.handleArguments(bundle);
    // -1 marks an argument bundle that has no position.
    position = bundle.getInt("position", -1);
    topicBean = (TopicBean) bundle.getSerializable("topicBean");
  }

  @Override protected int getLayoutResId() {
    return R.layout.fragment_topic_card;
  }

  @Override public void initViews(android.view.View view, Bundle savedInstanceState) {
    // The number of answers decides how many rows are visible. For example, 3 answers show A, B
    // and C with answers 0 to 2 and hide D. Sizes outside 1 to 4 match no case, so the rows keep
    // their layout defaults and no text is set.
    switch (topicBean.getDescription().size()) {
      case 1:
        mLlSelectA.setVisibility(View.VISIBLE);
        mTvSelectA.setText(topicBean.getDescription().get(0).getAnswer());
        mLlSelectB.setVisibility(View.GONE);
        mLlSelectC.setVisibility(View.GONE);
        mLlSelectD.setVisibility(View.GONE);
        break;
      case 2:
        mLlSelectA.setVisibility(View.VISIBLE);
        mLlSelectB.setVisibility(View.VISIBLE);
        mTvSelectA.setText(topicBean.getDescription().get(0).getAnswer());
        mTvSelectB.setText(topicBean.getDescription().get(1).getAnswer());
        mLlSelectC.setVisibility(View.GONE);
        mLlSelectD.setVisibility(View.GONE);

        break;
      case 3:
        mLlSelectA.setVisibility(View.VISIBLE);
        mLlSelectB.setVisibility(View.VISIBLE);
        mLlSelectC.setVisibility(View.VISIBLE);
        mTvSelectA.setText(topicBean.getDescription().get(0).getAnswer());
        mTvSelectB.setText(topicBean.getDescription().get(1).getAnswer());
        mTvSelectC.setText(topicBean.getDescription().get(2).getAnswer());
        mLlSelectD.setVisibility(View.GONE);
        break;
      case 4:
        mLlSelectA.setVisibility(View.VISIBLE);
        mLlSelectB.setVisibility(View.VISIBLE);
        mLlSelectC.setVisibility(View.VISIBLE);
        mLlSelectD.setVisibility(View.VISIBLE);
        mTvSelectA.setText(topicBean.getDescription().get(0).getAnswer());
        mTvSelectB.setText(topicBean.getDescription().get(1).getAnswer());
        mTvSelectC.setText(topicBean.getDescription().get(2).getAnswer());
        mTvSelectD.setText(topicBean.getDescription().get(3).getAnswer());
        break;
    }
  }

  /**
   * itemPosition receives the row index 0 to 3 of the chosen answer, topicId the topic's key and
   * answerId the chosen answer's id.
   */
  public interface OnAnswerSelectedListener {
    void onAnswerSelected(int itemPosition, int topicId, int answerId);
  }

  @OnClick({R.id.ll_select_A, R.id.ll_select_B, R.id.ll_select_C, R.id.ll_select_D})
  void onClicks(android.view.View view) {
    // Maps each row id to an index 0 to 3 in A-to-D order, matching the order of the topic's
    // answer list.
    int selectedIndex = -1;
    switch (view.getId()) {
      case R.id.ll_select_A:
        selectedIndex = 0;
        break;
      case R.id.ll_select_B:
        selectedIndex = 1;
        break;
      case R.id.ll_select_C:
        selectedIndex = 2;
        break;
      case R.id.ll_select_D:
        selectedIndex = 3;
        break;
    }
    selectAnswer(selectedIndex);
  }

  private void selectAnswer(int selectedIndex) {
    // Disabling every child of the answer group makes the first tap final, so only one answer per
    // card reaches the listener.
    for (int j = 0; j < mLlAnswerGroup.getChildCount(); j++) {
      mLlAnswerGroup.getChildAt(j).setEnabled(false);
    }
    // Example: tapping row C gives index 2, so the stored id is that of the third answer in the
    // list.
    selectedAnswerId = topicBean.getDescription().get(selectedIndex).getId();
    if (answerListener != null) {
      answerListener.onAnswerSelected(selectedIndex, topicBean.getKey(), selectedAnswerId);
    }
  }

  public void showWrongAnswer(int selectedIndex) {
    // The index doubles as a child position in the answer group, so the rows must be its children
    // in A-to-D order. Only the matching child gets the error background.
    for (int j = 0; j < mLlAnswerGroup.getChildCount(); j++) {
      if (j == selectedIndex) {
        mLlAnswerGroup.getChildAt(j).setBackgroundResource(R.drawable.answer_error_bg);
      }
    }
    // Text turns white to read on the coloured background and the row's error icon appears. An
    // index outside 0 to 3 changes nothing here.
    switch (selectedIndex) {
      case 0:
        mTvA.setTextColor(getResources().getColor(R.color.white));
        mTvSelectA.setTextColor(getResources().getColor(R.color.white));
        mIvAError.setVisibility(android.view.View.VISIBLE);
        break;
      case 1:
        mTvB.setTextColor(getResources().getColor(R.color.white));
        mTvSelectB.setTextColor(getResources().getColor(R.color.white));
        mIvBError.setVisibility(android.view.View.VISIBLE);
        break;
      case 2:
        mTvC.setTextColor(getResources().getColor(R.color.white));
        mTvSelectC.setTextColor(getResources().getColor(R.color.white));
        mIvCError.setVisibility(android.view.View.VISIBLE);
        break;
      case 3:
        mTvD.setTextColor(getResources().getColor(R.color.white));
        mTvSelectD.setTextColor(getResources().getColor(R.color.white));
        mIvDError.setVisibility(android.view.View.VISIBLE);
        break;
    }
  }

  /**
   * Mirrors showWrongAnswer, using the correct background and icons. Neither method resets a row,
   * so marking two rows leaves both marked.
   */
  public void showCorrectAnswer(int selectedIndex) {
    for (int j = 0; j < mLlAnswerGroup.getChildCount(); j++) {
      if (j == selectedIndex) {
        mLlAnswerGroup.getChildAt(j).setBackgroundResource(R.drawable.answer_correct_bg);
      }
    }
    switch (selectedIndex) {
      case 0:
        mTvA.setTextColor(getResources().getColor(R.color.white));
        mTvSelectA.setTextColor(getResources().getColor(R.color.white));
        mIvACorrect.setVisibility(android.view.View.VISIBLE);
        break;
      case 1:
        mTvB.setTextColor(getResources().getColor(R.color.white));
        mTvSelectB.setTextColor(getResources().getColor(R.color.white));
        mIvBCorrect.setVisibility(android.view.View.VISIBLE);
        break;
      case 2:
        mTvC.setTextColor(getResources().getColor(R.color.white));
        mTvSelectC.setTextColor(getResources().getColor(R.color.white));
        mIvCCorrect.setVisibility(android.view.View.VISIBLE);
        break;
      case 3:
        mTvD.setTextColor(getResources().getColor(R.color.white));
        mTvSelectD.setTextColor(getResources().getColor(R.color.white));
        mIvDCorrect.setVisibility(android.view.View.VISIBLE);
        break;
    }
  }
}
