/*
 * A RelativeLayout that inflates its own answer layout and binds its single option TextView during
 * construction.
 */
package com.alvaza.wallet.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alvaza.wallet.R;

public class SeekHelpAnswerView extends RelativeLayout{

    @BindView(R.id.tv_seek_help_answer_option)
    TextView mTvSeekHelpAnswerOption;

    public SeekHelpAnswerView(Context context) {
        this(context,null);
    }

    public SeekHelpAnswerView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public SeekHelpAnswerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this as root attaches the layout's children directly, so the binding that
        // follows finds the option text by id.
        View rootView = View.inflate(context, R.layout.view_seek_help_answer, this);
        ButterKnife.bind(this,rootView);
    }
}
