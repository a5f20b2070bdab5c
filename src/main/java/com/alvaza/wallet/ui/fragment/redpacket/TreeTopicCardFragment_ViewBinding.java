/*
 * Wires a TreeTopicCardFragment to its inflated layout: the constructor finds each required view
 * under source, stores it in the fragment's field, and sends clicks on the four option rows to the
 * fragment's onClicks. It holds the fragment and the four row views so that unbind can clear every
 * field, including the scroll view, detach the row listeners and reject a second call.
 */
package com.alvaza.wallet.ui.fragment.redpacket;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvaza.wallet.R;

public class TreeTopicCardFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; the null check in unbind relies on that.
   */
  private TreeTopicCardFragment target;

  /**
   * Kept only for unbind, because the fragment's mLlSelectA field is nulled before the listeners
   * come off.
   */
  private View viewSelectA;

  private View viewSelectB;

  private View viewSelectC;

  private View viewSelectD;

  public TreeTopicCardFragment_ViewBinding(final TreeTopicCardFragment target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another class makes the lookup throw at bind time, naming the
    // field from the quoted text, so the layout and the fields must stay in step.
    target.mTvSelectA = Utils.findRequiredViewAsType(source, R.id.tv_select_A, "field 'mTvSelectA'", TextView.class);
    target.mTvSelectB = Utils.findRequiredViewAsType(source, R.id.tv_select_B, "field 'mTvSelectB'", TextView.class);
    target.mTvSelectC = Utils.findRequiredViewAsType(source, R.id.tv_select_C, "field 'mTvSelectC'", TextView.class);
    target.mTvSelectD = Utils.findRequiredViewAsType(source, R.id.tv_select_D, "field 'mTvSelectD'", TextView.class);
    target.mLlAnswerGroup = Utils.findRequiredViewAsType(source, R.id.ll_answer_group, "field 'mLlAnswerGroup'", LinearLayout.class);
    // The description names both the field and onClicks because this one lookup serves the cast
    // and the click wiring.
    view = Utils.findRequiredView(source, R.id.ll_select_A, "field 'mLlSelectA' and method 'onClicks'");
    target.mLlSelectA = Utils.castView(view, R.id.ll_select_A, "field 'mLlSelectA'", RelativeLayout.class);
    viewSelectA = view;
    // Taps in quick succession are debounced so onClicks runs once, and onClicks then maps the row
    // id to an index.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_select_B, "field 'mLlSelectB' and method 'onClicks'");
    target.mLlSelectB = Utils.castView(view, R.id.ll_select_B, "field 'mLlSelectB'", RelativeLayout.class);
    viewSelectB = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_select_C, "field 'mLlSelectC' and method 'onClicks'");
    target.mLlSelectC = Utils.castView(view, R.id.ll_select_C, "field 'mLlSelectC'", RelativeLayout.class);
    viewSelectC = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_select_D, "field 'mLlSelectD' and method 'onClicks'");
    target.mLlSelectD = Utils.castView(view, R.id.ll_select_D, "field 'mLlSelectD'", RelativeLayout.class);
    viewSelectD = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
    target.mTvA = Utils.findRequiredViewAsType(source, R.id.tv_A, "field 'mTvA'", TextView.class);
    target.mIvACorrect = Utils.findRequiredViewAsType(source, R.id.iv_A_correct, "field 'mIvACorrect'", ImageView.class);
    target.mIvAError = Utils.findRequiredViewAsType(source, R.id.iv_A_error, "field 'mIvAError'", ImageView.class);
    target.mTvB = Utils.findRequiredViewAsType(source, R.id.tv_B, "field 'mTvB'", TextView.class);
    target.mIvBCorrect = Utils.findRequiredViewAsType(source, R.id.iv_B_correct, "field 'mIvBCorrect'", ImageView.class);
    target.mIvBError = Utils.findRequiredViewAsType(source, R.id.iv_B_error, "field 'mIvBError'", ImageView.class);
    target.mTvC = Utils.findRequiredViewAsType(source, R.id.tv_C, "field 'mTvC'", TextView.class);
    target.mIvCCorrect = Utils.findRequiredViewAsType(source, R.id.iv_C_correct, "field 'mIvCCorrect'", ImageView.class);
    target.mIvCError = Utils.findRequiredViewAsType(source, R.id.iv_C_error, "field 'mIvCError'", ImageView.class);
    target.mTvD = Utils.findRequiredViewAsType(source, R.id.tv_D, "field 'mTvD'", TextView.class);
    target.mIvDCorrect = Utils.findRequiredViewAsType(source, R.id.iv_D_correct, "field 'mIvDCorrect'", ImageView.class);
    target.mIvDError = Utils.findRequiredViewAsType(source, R.id.iv_D_error, "field 'mIvDError'", ImageView.class);
    // Bound here so that initViews can read the scroll view's layout params; this lookup fails if
    // the layout lacks scroll_view.
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", ScrollView.class);
  }

  @Override
  public void unbind() {
    TreeTopicCardFragment target = this.target;
    // The target is read and the field cleared before anything else, so a repeated unbind throws
    // rather than clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on the fragment's view fields are null, so its view-touching methods must not run
    // until a new bind.
    target.mTvSelectA = null;
    target.mTvSelectB = null;
    target.mTvSelectC = null;
    target.mTvSelectD = null;
    target.mLlAnswerGroup = null;
    target.mLlSelectA = null;
    target.mLlSelectB = null;
    target.mLlSelectC = null;
    target.mLlSelectD = null;
    target.mTvA = null;
    target.mIvACorrect = null;
    target.mIvAError = null;
    target.mTvB = null;
    target.mIvBCorrect = null;
    target.mIvBError = null;
    target.mTvC = null;
    target.mIvCCorrect = null;
    target.mIvCError = null;
    target.mTvD = null;
    target.mIvDCorrect = null;
    target.mIvDError = null;
    target.mScrollView = null;

    // Listeners are detached from the saved row references, and then those references are dropped
    // too.
    viewSelectA.setOnClickListener(null);
    viewSelectA = null;
    viewSelectB.setOnClickListener(null);
    viewSelectB = null;
    viewSelectC.setOnClickListener(null);
    viewSelectC = null;
    viewSelectD.setOnClickListener(null);
    viewSelectD = null;
  }
}
