/*
 * Shows a title and its text, where tapping the title shows or hides the text. bindData casts to
 * ExplainBean and sets only the two texts.
 */
package com.alvaza.wallet.ui.vh;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alvaza.common.view.widget.recycle.BaseViewHolder;
import com.alvaza.wallet.R;
import com.alvaza.wallet.model.bean.ExplainBean;

public class ExplainVH extends BaseViewHolder {

    @BindView(R.id.tv_explain_title)
    TextView mTvExplainTitle;

    @BindView(R.id.tv_explain_content)
    TextView mTvExplainContent;

    @Override
    public void bindData(Object data) {
        bindExplain((ExplainBean) data);

    }

    public void bindExplain(ExplainBean explainBean) {
        mTvExplainTitle.setText(explainBean.getTitle());
        mTvExplainContent.setText(explainBean.getContent());
    }

    @OnClick(R.id.tv_explain_title)
    void onClick() {
        // Any state other than VISIBLE, including INVISIBLE, becomes VISIBLE on tap.
        if (mTvExplainContent.getVisibility() == View.VISIBLE) {
            mTvExplainContent.setVisibility(View.GONE);
        } else {
            mTvExplainContent.setVisibility(View.VISIBLE);
        }
    }

    protected ExplainVH() {
        // Passes a null parent, layout 0 and a null view to BaseViewHolder.
        super(null, 0, null);
    }
}
